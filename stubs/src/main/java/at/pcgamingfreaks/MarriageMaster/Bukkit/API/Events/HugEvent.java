// Stand-in for MarriageMaster's HugEvent: a married player hugs their partner.
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HugEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final MarriagePlayer player;

	public HugEvent(MarriagePlayer player) {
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
