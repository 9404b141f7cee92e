// Stand-in for McRPG's McRPGPlayer: a Bukkit player with their ability tiers and experience, held in memory.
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
