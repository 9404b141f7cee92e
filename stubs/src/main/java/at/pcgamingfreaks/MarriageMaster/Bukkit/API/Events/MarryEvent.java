// Stand-in for MarriageMaster's MarryEvent: two players are married by a priest.
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MarryEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final MarriagePlayer player1;
	private final MarriagePlayer player2;
	private final MarriagePlayer priest;

	public MarryEvent(MarriagePlayer player1, MarriagePlayer player2, MarriagePlayer priest) {
		this.player1 = player1;
		this.player2 = player2;
		this.priest = priest;
	}

	public MarriagePlayer getPlayer1() {
		return player1;
	}

	public MarriagePlayer getPlayer2() {
		return player2;
	}

	public MarriagePlayer getPriest() {
		return priest;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
