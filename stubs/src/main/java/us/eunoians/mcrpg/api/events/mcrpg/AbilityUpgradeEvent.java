// Stand-in for McRPG's AbilityUpgradeEvent: an ability a McRPG player upgrades to its next tier.
package us.eunoians.mcrpg.api.events.mcrpg;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import us.eunoians.mcrpg.players.McRPGPlayer;

public class AbilityUpgradeEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final McRPGPlayer mcRPGPlayer;
	private final String ability;

	public AbilityUpgradeEvent(McRPGPlayer mcRPGPlayer, String ability) {
		this.mcRPGPlayer = mcRPGPlayer;
		this.ability = ability;
	}

	public McRPGPlayer getMcRPGPlayer() {
		return mcRPGPlayer;
	}

	public String getAbilityUpgrading() {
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
