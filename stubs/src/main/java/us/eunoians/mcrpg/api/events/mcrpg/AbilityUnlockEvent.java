// Stand-in for McRPG's AbilityUnlockEvent: an ability a McRPG player unlocks.
package us.eunoians.mcrpg.api.events.mcrpg;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import us.eunoians.mcrpg.players.McRPGPlayer;

public class AbilityUnlockEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final McRPGPlayer mcRPGPlayer;
	private final String ability;

	public AbilityUnlockEvent(McRPGPlayer mcRPGPlayer, String ability) {
		this.mcRPGPlayer = mcRPGPlayer;
		this.ability = ability;
	}

	public McRPGPlayer getMcRPGPlayer() {
		return mcRPGPlayer;
	}

	public String getAbilityToUnlock() {
		return ability;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
