// Stand-in for Bukkit's PlayerToggleSprintEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerToggleSprintEvent extends PlayerEvent implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final boolean sprinting;
	private boolean cancel;

	public PlayerToggleSprintEvent(Player player, boolean sprinting) {
		super(player);
		this.sprinting = sprinting;
	}

	public boolean isSprinting() {
		return sprinting;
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
