/*
 * Quest reward that gives a player a QuantumRPG skill, looked up by its id, at a set level. Two
 * fields, level and skillname, are saved under "level" and "skill" and copied by clone. They are
 * filled by a two-step chat editor that only updates the item's lore once the skill id is entered.
 */
package fr.selrirel.beautyquestsaddon.rewards.quantumrpg;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.api.QuantumAPI;
import su.nightexpress.quantumrpg.modules.list.classes.api.IAbstractSkill;

public class RewardQuantumRPGSkill extends AbstractReward {
	public int level = 0;

	/**
	 * Skill id passed to getSkillById; null until set.
	 */
	public String skillname;

	public RewardQuantumRPGSkill() {
	}

	public RewardQuantumRPGSkill(int level, String skillname) {
		this();
		this.skillname = skillname;
		this.level = level;
	}

	@Override
	public List<String> give(Player p) {
		IAbstractSkill skill = QuantumAPI.getModuleManager().getClassManager().getSkillById(skillname);
		QuantumAPI.getModuleManager().getClassManager().getUserData(p).addSkill(skill, level);
		return Arrays.asList(level + " " + Language.REWARD_QUANTUMRPGSKILL.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("level", level);
		datas.set("skill", skillname);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// These casts need both keys present, holding an Integer and a String. A missing level
		// fails on unboxing, while a missing skill leaves skillname null.
		level = (int) savedDatas.get("level");
		skillname = (String) savedDatas.get("skill");
	}

	@Override
	public AbstractReward clone() {
		return new RewardQuantumRPGSkill(level, skillname);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_QUANTUMRPGSKILLLEVEL.sendmsg(p);
		// first asks for the level, then for the skill id
		new TextEditor<Integer>(p, () -> {
			if (level == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, skillLevel -> {
			level = skillLevel;
			e.reopenGUI();
			// The second prompt starts only after a level is accepted, and it passes the current
			// skill id as its message argument.
			Utils.sendMessage(p, Language.EDITOR_QUANTUMRPGSKILL.toString(), skillname);
			new TextEditor<String>(p, () -> {
				// At this step an empty or unset id, not the level, decides whether the reward is
				// removed.
				if (skillname == null || skillname.equals(""))
					e.getGUI().remove(this);
				e.reopenGUI();
			}, skillId -> {
				skillname = skillId;
				e.reopenGUI();
				ItemUtils.lore(e.getItem(), skillId + " " + Language.REWARD_QUANTUMRPGSKILL.toString());
			}).enter();
		} , new NumberParser(Integer.class, true)).enter();
	}
}
