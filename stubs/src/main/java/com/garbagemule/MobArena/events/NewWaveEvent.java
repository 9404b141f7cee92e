// Stand-in for MobArena's NewWaveEvent: an arena reaching its next wave.
package com.garbagemule.MobArena.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.garbagemule.MobArena.framework.Arena;

public class NewWaveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Arena arena;

	public NewWaveEvent(Arena arena) {
		this.arena = arena;
	}

	public Arena getArena() {
		return arena;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
