// Stand-in for SkyrimRPG's PlayerShoutEvent: a player uses a shout, named by its name.
package main.dartanman.skyrimshouts.events.custom;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PlayerShoutEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final String shout;

	public PlayerShoutEvent(Player player, String shout) {
		super(player);
		this.shout = shout;
	}

	public String getShout() {
		return shout;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
