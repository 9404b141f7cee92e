// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {

	public Event() {
	}

	public Event(boolean async) {
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}

	public abstract HandlerList getHandlers();

}
