/*
 * Quest reward that adds a set amount of QuantumRPG class experience to the player's user data.
 * Unlike the sibling rewards, it also supplies its own description and GUI lore. Both are built
 * from the exp field and the same Exp label, so the item text follows the value.
 */
package fr.selrirel.beautyquestsaddon.rewards.quantumrpg;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.api.QuantumAPI;

public class RewardQuantumRPGEXP extends AbstractReward {
	public int exp = 0;

	public RewardQuantumRPGEXP() {
	}

	public RewardQuantumRPGEXP(int exp) {
		this();
		this.exp = exp;
	}

	@Override
	public List<String> give(Player p) {
		QuantumAPI.getModuleManager().getClassManager().getUserData(p).addExp(exp);
		return Arrays.asList(exp + " " + Lang.Exp.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("exp", exp);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// getInt returns 0 for a missing key, which matches the default of an unset reward.
		exp = savedDatas.getInt("exp");
	}

	@Override
	public String getDescription(Player p) {
		return exp + " " + Lang.Exp.toString();
	}

	@Override
	public String[] getLore() {
		// Lore is the amount line, a blank spacer line, then the remove hint. For exp 100 the
		// first line shows 100 followed by the Exp label.
		return new String[] { "§8> §7" + exp + " " + Lang.Exp.toString(), "", Lang.Remove.toString() };
	}

	@Override
	public AbstractReward clone() {
		return new RewardQuantumRPGEXP(exp);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Lang.XP_GAIN.toString(), exp);
		new TextEditor<Integer>(p, () -> {
			if (exp == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, amount -> {
			exp = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " " + Lang.Exp.toString());
		} , new NumberParser(Integer.class, true)).enter();
	}
}
