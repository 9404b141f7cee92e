// Stand-in for Towny's NewNationEvent: a nation has been created.
package com.palmergames.bukkit.towny.event;

import com.palmergames.bukkit.towny.object.Nation;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class NewNationEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Nation nation;

	public NewNationEvent(Nation nation) {
		this.nation = nation;
	}

	public Nation getNation() {
		return nation;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
