// Replacement for BeautyQuests' AbstractRequirement: a condition a player must meet to start a quest.
package fr.skytasul.quests.api.requirements;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.objects.QuestObject;

public abstract class AbstractRequirement extends QuestObject {

	public abstract boolean test(Player p);

	public void sendReason(Player p) {
	}

	@Override
	public abstract AbstractRequirement clone();

}
