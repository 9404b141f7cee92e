// Stand-in for RPGRegions' RegionDiscoverEvent: a player discovers a region, named by its id.
package net.islandearth.rpgregions.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class RegionDiscoverEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final String region;

	public RegionDiscoverEvent(Player player, String region) {
		super(player);
		this.region = region;
	}

	public String getRegion() {
		return region;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
