// Stand-in for DungeonsXL's GamePlayerFinishEvent: a player finishes a game.
package de.erethon.dungeonsxl.api.event.player;

import de.erethon.dungeonsxl.api.player.GamePlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GamePlayerFinishEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final GamePlayer gamePlayer;

	public GamePlayerFinishEvent(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
	}

	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}

	public Player getBukkitPlayer() {
		return gamePlayer.getPlayer();
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
