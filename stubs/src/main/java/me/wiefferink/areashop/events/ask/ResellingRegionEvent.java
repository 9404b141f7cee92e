// Stand-in for AreaShop's ResellingRegionEvent: a region being resold, and its new buyer.
package me.wiefferink.areashop.events.ask;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ResellingRegionEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final OfflinePlayer buyer;
	private boolean cancelled;

	public ResellingRegionEvent(OfflinePlayer buyer) {
		this.buyer = buyer;
	}

	public OfflinePlayer getBuyer() {
		return buyer;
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
