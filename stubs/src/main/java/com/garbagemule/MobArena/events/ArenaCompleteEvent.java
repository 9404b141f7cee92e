// Stand-in for MobArena's ArenaCompleteEvent: an arena completed, with the players who survived it.
package com.garbagemule.MobArena.events;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.garbagemule.MobArena.framework.Arena;

public class ArenaCompleteEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Arena arena;
	private final Set<Player> survivors;

	public ArenaCompleteEvent(Arena arena, Set<Player> survivors) {
		this.arena = arena;
		this.survivors = survivors;
	}

	public Arena getArena() {
		return arena;
	}

	public Set<Player> getSurvivors() {
		return survivors;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
