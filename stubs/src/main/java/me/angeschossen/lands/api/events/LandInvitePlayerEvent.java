// Stand-in for Lands' LandInvitePlayerEvent: a player invited into a land.
package me.angeschossen.lands.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.angeschossen.lands.api.land.Land;

public class LandInvitePlayerEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Land land;

	public LandInvitePlayerEvent(Land land) {
		this.land = land;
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
