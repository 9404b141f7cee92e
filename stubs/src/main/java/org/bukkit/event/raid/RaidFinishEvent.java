// Stand-in for Bukkit's RaidFinishEvent.
package org.bukkit.event.raid;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RaidFinishEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final List<Player> winners;

	public RaidFinishEvent(List<Player> winners) {
		super();
		this.winners = winners;
	}

	public List<Player> getWinners() {
		return winners;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
