// Stand-in for ASkyBlock's IslandNewEvent: a player gets a new island.
package com.wasteofplastic.askyblock.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class IslandNewEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();

	public IslandNewEvent(Player player) {
		super(player);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
