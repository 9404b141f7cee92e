/*
 * Gives MMOCore skill points as a quest reward, with the count chosen through chat input. The
 * points field carries that count: the editor writes it, save and load keep it under "points",
 * clone copies it, and give adds it to the player's MMOCore data and returns a message that states
 * it.
 */
package fr.selrirel.beautyquestsaddon.rewardmmocore;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Reward that can be used to give skill points
 */
public class RewardMMOCoreSkillPoints extends AbstractReward {
	/**
	 * Zero stands for a reward that was added but never given a count; the editor's no-value
	 * callback removes such a reward from the GUI.
	 */
	public int points = 0;;
	@Override
	public List<String> give(Player p) {
		PlayerData.get(p.getPlayer()).giveSkillPoints(points);
		// The integer prints without decimals, for example "3 " followed by the localized text.
		return Arrays.asList(points + " " + Language.REWARD_MMOCORESKILLPOINTS.toString());
	}
	
	public RewardMMOCoreSkillPoints() {}
	
	public RewardMMOCoreSkillPoints(final int points) {
		this();
		this.points = points;
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("points", this.points);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// An absent key loads as 0, the same as an unset reward.
		this.points = savedDatas.getInt("points");
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreSkillPoints(points);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		
		Utils.sendMessage(p, Language.EDITOR_MMOCORESKILLPOINTS.toString(), points);
		
		new TextEditor<Integer>(p, () -> {
			if (points == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, value -> {
			this.points = value;
			e.reopenGUI();
			// The lore label is plain English text and is written after the GUI has been reopened.
			ItemUtils.lore(e.getItem(), value + " " + "skill points");
		}, new NumberParser<Integer>(Integer.class, true)).enter();
	}
}
