// Stand-in for SuperiorSkyblock's SuperiorPlayer: a player of the plug-in, wrapping the player's UUID.
package com.bgsoftware.superiorskyblock.api.wrappers;

import java.util.UUID;

public class SuperiorPlayer {
	private final UUID uuid;

	public SuperiorPlayer(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUniqueId() {
		return uuid;
	}
}
