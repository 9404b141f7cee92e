// Stand-in for AdvancedMobArena's ArenaGameEndEvent: the end of an arena's game.
package su.nightexpress.ama.api.arena.game.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import su.nightexpress.ama.api.arena.IArena;

public class ArenaGameEndEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final IArena arena;

	public ArenaGameEndEvent(IArena arena) {
		this.arena = arena;
	}

	public IArena getArena() {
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
