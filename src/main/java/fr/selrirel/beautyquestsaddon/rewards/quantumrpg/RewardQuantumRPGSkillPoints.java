/*
 * Quest reward that grants QuantumRPG skill points through the class manager. The count is one int
 * field kept under the "skillpoints" config key, copied by clone and set through a chat editor
 * that also rewrites the item lore.
 */
package fr.selrirel.beautyquestsaddon.rewards.quantumrpg;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.api.QuantumAPI;

public class RewardQuantumRPGSkillPoints extends AbstractReward {
	public int points = 0;

	public RewardQuantumRPGSkillPoints() {
	}

	public RewardQuantumRPGSkillPoints(int points) {
		this();
		this.points = points;
	}

	@Override
	public List<String> give(Player p) {
		QuantumAPI.getModuleManager().getClassManager().addSkillPoints(p, points);
		return Arrays.asList(points + " " + Language.REWARD_QUANTUMRPGSKILLPOINTS.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		// The key differs from the field name, and load must read the same "skillpoints" key.
		datas.set("skillpoints", points);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// The cast needs the key to hold an Integer. A missing key fails on unboxing instead of
		// giving 0 as getInt would.
		points = (int) savedDatas.get("skillpoints");
	}

	@Override
	public AbstractReward clone() {
		return new RewardQuantumRPGSkillPoints(points);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_QUANTUMRPGSKILLPOINTS.sendmsg(p);
		new TextEditor<Integer>(p, () -> {
			// The reward is dropped from the GUI when the points are still 0.
			if (points == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, amount -> {
			points = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " " + Language.REWARD_QUANTUMRPGSKILLPOINTS.toString());
		} , new NumberParser(Integer.class, true)).enter();
	}
}
