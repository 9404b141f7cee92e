// Stand-in for McRPG's McRPGPlayer: the Bukkit player behind a McRPG player.
package us.eunoians.mcrpg.players;

import org.bukkit.entity.Player;

public class McRPGPlayer {

	private final Player player;

	public McRPGPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

}
