// Stand-in for Lands' LandInvitePlayerEvent: a player invited into a land.
package me.angeschossen.lands.api.events;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import me.angeschossen.lands.api.land.Land;

public class LandInvitePlayerEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Land land;
	private final UUID targetUID;

	public LandInvitePlayerEvent(Land land, UUID targetUID) {
		this.land = land;
		this.targetUID = targetUID;
	}

	public Land getLand() {
		return land;
	}

	public UUID getTargetUID() {
		return targetUID;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
