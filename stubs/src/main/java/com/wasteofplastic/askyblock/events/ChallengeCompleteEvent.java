// Stand-in for ASkyBlock's ChallengeCompleteEvent: a player completes the named challenge.
package com.wasteofplastic.askyblock.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class ChallengeCompleteEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final String challengeName;

	public ChallengeCompleteEvent(Player player, String challengeName) {
		super(player);
		this.challengeName = challengeName;
	}

	public String getChallengeName() {
		return challengeName;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
