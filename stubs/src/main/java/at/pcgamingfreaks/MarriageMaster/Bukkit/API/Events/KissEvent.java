// Stand-in for MarriageMaster's KissEvent: a married player kisses their partner.
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class KissEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final MarriagePlayer player;

	public KissEvent(MarriagePlayer player) {
		this.player = player;
	}

	public MarriagePlayer getPlayer() {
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
