// Replacement for BeautyQuests' AbstractReward: what a player is given at the end of a quest.
package fr.skytasul.quests.api.rewards;

import java.util.List;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.objects.QuestObject;

public abstract class AbstractReward extends QuestObject {

	/** Gives the reward; returns the texts that tell the player what was given, or null. */
	public abstract List<String> give(Player p);

}
