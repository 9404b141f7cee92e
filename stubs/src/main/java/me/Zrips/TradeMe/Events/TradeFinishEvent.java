// Stand-in for TradeMe's TradeFinishEvent: a trade between two players is completed.
package me.Zrips.TradeMe.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TradeFinishEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player1;
	private final Player player2;

	public TradeFinishEvent(Player player1, Player player2) {
		this.player1 = player1;
		this.player2 = player2;
	}

	public Player getPlayer1() {
		return player1;
	}

	public Player getPlayer2() {
		return player2;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
