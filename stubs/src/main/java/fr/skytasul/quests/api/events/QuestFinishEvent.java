// Replacement for BeautyQuests' QuestFinishEvent: a player finished a quest.
package fr.skytasul.quests.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class QuestFinishEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();

	public QuestFinishEvent(Player who) {
		super(who);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
