// Stand-in for McRPG's McRPGPlayerExpGainEvent: the experience a McRPG player gains.
package us.eunoians.mcrpg.api.events.mcrpg;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import us.eunoians.mcrpg.players.McRPGPlayer;

public class McRPGPlayerExpGainEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final McRPGPlayer mcRPGPlayer;
	private final int expGained;

	public McRPGPlayerExpGainEvent(McRPGPlayer mcRPGPlayer, int expGained) {
		this.mcRPGPlayer = mcRPGPlayer;
		this.expGained = expGained;
	}

	public McRPGPlayer getMcRPGPlayer() {
		return mcRPGPlayer;
	}

	public int getExpGained() {
		return expGained;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
