// Stand-in for mcMMO's McMMOPlayerLevelUpEvent: a player gains one or more skill levels.
package com.gmail.nossr50.events.experience;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class McMMOPlayerLevelUpEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final int levelsGained;

	public McMMOPlayerLevelUpEvent(Player player, int levelsGained) {
		super(player);
		this.levelsGained = levelsGained;
	}

	public int getLevelsGained() {
		return levelsGained;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
