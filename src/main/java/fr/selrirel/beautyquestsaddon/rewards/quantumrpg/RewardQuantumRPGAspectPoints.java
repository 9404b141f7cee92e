/*
 * Quest reward that grants QuantumRPG aspect points through the class manager and reports the
 * amount with a localized label. The count is one int field shared by the constructor, the
 * "points" config key, clone and the chat editor, which updates both the field and the GUI item's
 * lore.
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

public class RewardQuantumRPGAspectPoints extends AbstractReward {
	public int points = 0;

	public RewardQuantumRPGAspectPoints() {
	}

	public RewardQuantumRPGAspectPoints(int points) {
		this();
		this.points = points;
	}

	@Override
	public List<String> give(Player p) {
		// The class manager adds the points for the player directly, so no user data lookup
		// happens here, unlike the EXP and mana rewards.
		QuantumAPI.getModuleManager().getClassManager().addAspectPoints(p, points);
		return Arrays.asList(points + " " + Language.REWARD_QUANTUMRPGASPECTPOINTS.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		// load reads this same key with getInt, which gives 0 when the key is absent.
		datas.set("points", points);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		points = savedDatas.getInt("points");
	}

	@Override
	public AbstractReward clone() {
		return new RewardQuantumRPGAspectPoints(points);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Language.EDITOR_QUANTUMRPGASPECTPOINTS.toString(), points);
		new TextEditor<Integer>(p, () -> {
			if (points == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, amount -> {
			points = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " " + Language.REWARD_QUANTUMRPGASPECTPOINTS.toString());
		} , new NumberParser(Integer.class, true)).enter();
	}
}
