// Stand-in for IridiumSkyblock's User: the skyblock data of one player.
package com.iridium.iridiumskyblock;

import org.bukkit.entity.Player;

public class User {

	private final Player player;

	public User(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
