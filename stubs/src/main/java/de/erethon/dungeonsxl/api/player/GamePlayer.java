// Stand-in for DungeonsXL's GamePlayer: a player taking part in a game.
package de.erethon.dungeonsxl.api.player;

import de.erethon.dungeonsxl.api.dungeon.Game;

import org.bukkit.entity.Player;

public class GamePlayer {

	private final Player player;
	private final Game game;

	public GamePlayer(Player player, Game game) {
		this.player = player;
		this.game = game;
	}

	public Player getPlayer() {
		return player;
	}

	public Game getGame() {
		return game;
	}
}
