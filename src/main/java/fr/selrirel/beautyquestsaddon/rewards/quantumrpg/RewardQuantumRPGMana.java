/*
 * Quest reward that raises a player's QuantumRPG mana by a set amount. The amount is one int field
 * shared by the constructor, the "mana" config key, clone and the chat editor.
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

public class RewardQuantumRPGMana extends AbstractReward {
	public int mana = 0;

	public RewardQuantumRPGMana() {
	}

	public RewardQuantumRPGMana(int mana) {
		this();
		this.mana = mana;
	}

	@Override
	public List<String> give(Player p) {
		// Mana is raised by reading the current value, adding the reward and writing the sum back.
		// For example, current mana 40 with a reward of 25 sets 65. The user data is fetched
		// separately for the read and the write.
		QuantumAPI.getModuleManager().getClassManager().getUserData(p).setMana(
				QuantumAPI.getModuleManager().getClassManager().getUserData(p).getMana() + mana);
		return Arrays.asList(mana + " " + Language.REWARD_QUANTUMRPGMANA.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("mana", mana);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		mana = savedDatas.getInt("mana");
	}

	@Override
	public AbstractReward clone() {
		return new RewardQuantumRPGMana(mana);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Language.EDITOR_QUANTUMRPGMANA.toString(), mana);
		// If editing leaves mana at 0, the reward is dropped from the GUI before the GUI reopens.
		new TextEditor<Integer>(p, () -> {
			if (mana == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, amount -> {
			mana = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " " + Language.REWARD_QUANTUMRPGMANA.toString());
		} , new NumberParser(Integer.class, true)).enter();
	}
}
