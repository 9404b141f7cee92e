// Stand-in for IridiumSkyblock's IslandCreateEvent: a user creates an island.
package com.iridium.iridiumskyblock.api;

import com.iridium.iridiumskyblock.User;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandCreateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final User user;

	public IslandCreateEvent(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
