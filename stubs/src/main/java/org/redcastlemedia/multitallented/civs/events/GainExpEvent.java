// Stand-in for Civs' GainExpEvent: the experience a player gains.
package org.redcastlemedia.multitallented.civs.events;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GainExpEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final UUID uuid;
	private final int exp;

	public GainExpEvent(UUID uuid, int exp) {
		this.uuid = uuid;
		this.exp = exp;
	}

	public UUID getUuid() {
		return uuid;
	}

	public int getExp() {
		return exp;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
