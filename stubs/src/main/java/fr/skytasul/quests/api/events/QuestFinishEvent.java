// Replacement for BeautyQuests' QuestFinishEvent: a player finished a quest.
package fr.skytasul.quests.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

import fr.skytasul.quests.structure.Quest;

public class QuestFinishEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Quest quest;

	public QuestFinishEvent(Player who, Quest quest) {
		super(who);
		this.quest = quest;
	}

	public Quest getQuest() {
		return quest;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
