// Stand-in for Lands' LandPlayer: Lands' wrapper around an online player.
package me.angeschossen.lands.api.player;

import org.bukkit.entity.Player;

public class LandPlayer {

	private final Player player;

	public LandPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

}
