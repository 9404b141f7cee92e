// Stand-in for Bukkit's PlayerToggleSneakEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerToggleSneakEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final boolean sneaking;
	private boolean cancel;

	public PlayerToggleSneakEvent(Player player, boolean sneaking) {
		super(player);
		this.sneaking = sneaking;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
