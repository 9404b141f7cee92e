// Stand-in for AreaShop's BuyingRegionEvent: a region being bought, and its buyer.
package me.wiefferink.areashop.events.ask;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BuyingRegionEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final OfflinePlayer player;
	private boolean cancelled;

	public BuyingRegionEvent(OfflinePlayer player) {
		this.player = player;
	}

	public OfflinePlayer getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Drops the reason in this stub; AreaShop's event keeps it for getReason.
	 */
	public void cancel(String reason) {
		cancelled = true;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
