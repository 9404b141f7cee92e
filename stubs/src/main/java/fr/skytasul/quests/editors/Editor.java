// Replacement for BeautyQuests' Editor: one waiting editor per player, fed by the player's chat and clicks.
package fr.skytasul.quests.editors;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public abstract class Editor {

	private static final Map<Player, Editor> players = new HashMap<>();

	protected final Player p;
	protected final Runnable cancel;

	protected Editor(Player p, Runnable cancel) {
		this.p = p;
		this.cancel = cancel;
	}

	/** Starts waiting for the player; an editor already waiting is left. */
	public void enter() {
		Editor old = players.put(p, this);
		if (old != null) old.end();
		p.getInventory().setOpen(null);
		begin();
	}

	protected void begin() {
	}

	protected void end() {
	}

	protected void leave() {
		if (players.get(p) == this) players.remove(p);
		end();
	}

	/** Returns true when the message was taken by the editor. */
	protected boolean chat(String message) {
		if (!message.equalsIgnoreCase("cancel")) return false;
		leave();
		cancel.run();
		return true;
	}

	protected void click(PlayerInteractEvent e) {
	}

	public static void leave(Player p) {
		Editor editor = players.get(p);
		if (editor != null) editor.leave();
	}

	public static class ChatListener implements Listener {

		@EventHandler(priority = EventPriority.LOWEST)
		public void onChat(AsyncPlayerChatEvent e) {
			Editor editor = players.get(e.getPlayer());
			if (editor != null && editor.chat(e.getMessage())) e.setCancelled(true);
		}

		@EventHandler(priority = EventPriority.LOWEST)
		public void onInteract(PlayerInteractEvent e) {
			Editor editor = players.get(e.getPlayer());
			if (editor != null) editor.click(e);
		}

	}

}
