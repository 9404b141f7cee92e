// Stand-in for Lands' LandCreateEvent: a land just created, and the player who created it.
package me.angeschossen.lands.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.angeschossen.lands.api.land.Land;
import me.angeschossen.lands.api.player.LandPlayer;

public class LandCreateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final LandPlayer landPlayer;
	private final Land land;

	public LandCreateEvent(LandPlayer landPlayer, Land land) {
		this.landPlayer = landPlayer;
		this.land = land;
	}

	public LandPlayer getLandPlayer() {
		return landPlayer;
	}

	public Land getLand() {
		return land;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
