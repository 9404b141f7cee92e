// Stand-in for Lands' LandCreateEvent: a land just created, and the player who created it.
package me.angeschossen.lands.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.angeschossen.lands.api.player.LandPlayer;

public class LandCreateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final LandPlayer landPlayer;

	public LandCreateEvent(LandPlayer landPlayer) {
		this.landPlayer = landPlayer;
	}

	public LandPlayer getLandPlayer() {
		return landPlayer;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
