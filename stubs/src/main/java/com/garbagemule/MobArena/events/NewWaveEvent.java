// Stand-in for MobArena's NewWaveEvent: an arena reaching its next wave.
package com.garbagemule.MobArena.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.garbagemule.MobArena.framework.Arena;

public class NewWaveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Arena arena;
	private final int waveNumber;

	public NewWaveEvent(Arena arena, int waveNumber) {
		this.arena = arena;
		this.waveNumber = waveNumber;
	}

	public Arena getArena() {
		return arena;
	}

	public int getWaveNumber() {
		return waveNumber;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
