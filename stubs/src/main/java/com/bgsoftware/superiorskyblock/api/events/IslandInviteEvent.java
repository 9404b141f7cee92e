// Stand-in for SuperiorSkyblock's IslandInviteEvent: a player invites another to an island; getPlayer() is the one inviting.
package com.bgsoftware.superiorskyblock.api.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

public class IslandInviteEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final SuperiorPlayer player;

	public IslandInviteEvent(SuperiorPlayer player) {
		this.player = player;
	}

	public SuperiorPlayer getPlayer() {
		return player;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
