// Replacement for BeautyQuests' Quest: its name, starter NPC, requirements, end rewards and branches.
package fr.skytasul.quests.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import fr.skytasul.quests.api.events.QuestFinishEvent;
import fr.skytasul.quests.api.options.QuestOption;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.options.OptionEndRewards;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;

public class Quest {

	private final int id;
	private final String name;
	private final Map<Class<?>, Object> options = new HashMap<>();
	private final List<AbstractRequirement> requirements = new ArrayList<>();
	private final BranchesManager branches = new BranchesManager();

	public Quest(int id, String name) {
		this.id = id;
		this.name = name;
		options.put(OptionEndRewards.class, new ArrayList<AbstractReward>());
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	@SuppressWarnings("unchecked")
	public <D> D getOptionValueOrDef(Class<? extends QuestOption<D>> option) {
		return (D) options.get(option);
	}

	public <D> void setOption(Class<? extends QuestOption<D>> option, D value) {
		options.put(option, value);
	}

	public List<AbstractRequirement> getRequirements() {
		return requirements;
	}

	public List<AbstractReward> getEndRewards() {
		return getOptionValueOrDef(OptionEndRewards.class);
	}

	public BranchesManager getBranchesManager() {
		return branches;
	}

	/** Starts the quest when the player meets every requirement; a failing one sends its reason. */
	public boolean start(Player p) {
		for (AbstractRequirement requirement : requirements)
			if (!requirement.test(p)) {
				requirement.sendReason(p);
				return false;
			}
		branches.getBranch(0).start(PlayersManager.getPlayerAccount(p));
		return true;
	}

	/** Gives the end rewards, marks the quest finished and tells the server. */
	public void finish(Player p) {
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		for (AbstractReward reward : getEndRewards()) {
			List<String> given = reward.give(p);
			if (given != null) given.forEach(p::sendMessage);
		}
		acc.finishQuest(this);
		Bukkit.getPluginManager().callEvent(new QuestFinishEvent(p));
	}

}
