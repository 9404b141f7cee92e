// Stand-in for MMOCore's CustomPlayerFishEvent: a player catches an item through MMOCore's fishing.
package net.Indyuce.mmocore.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class CustomPlayerFishEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final ItemStack caught;
	private boolean cancelled;

	public CustomPlayerFishEvent(Player player, ItemStack caught) {
		super(player);
		this.caught = caught;
	}

	public ItemStack getCaught() {
		return caught;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
