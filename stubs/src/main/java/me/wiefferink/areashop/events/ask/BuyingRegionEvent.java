// Stand-in for AreaShop's BuyingRegionEvent: a region being bought, and its buyer.
package me.wiefferink.areashop.events.ask;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.wiefferink.areashop.regions.GeneralRegion;

public class BuyingRegionEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final GeneralRegion region;
	private final OfflinePlayer player;

	public BuyingRegionEvent(GeneralRegion region, OfflinePlayer player) {
		this.region = region;
		this.player = player;
	}

	public GeneralRegion getRegion() {
		return region;
	}

	public OfflinePlayer getPlayer() {
		return player;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
