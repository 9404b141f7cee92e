/*
 * Gives MMOCore stellium as a quest reward, with the amount typed into chat. The stellium field is
 * shared by every method: itemClick fills it from the Double parser, save and load use the
 * "stellium" key, clone copies it, and give passes it to the player's MMOCore data and returns a
 * reward message built from it.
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
 * Reward that can be used to give stellium points
 */
public class RewardMMOCoreStellium extends AbstractReward {
	/**
	 * Zero means the amount was never entered, and it triggers removal when the editor closes
	 * without input.
	 */
	public double stellium = 0;;
	@Override
	public List<String> give(Player p) {
		PlayerData.get(p.getPlayer()).giveStellium(stellium);
		// Because the value is a double, 1 is shown as "1.0 " followed by the localized text.
		return Arrays.asList(stellium + " " + Language.REWARD_MMOCORESTELLIUM.toString());
	}
	
	public RewardMMOCoreStellium() {}
	
	public RewardMMOCoreStellium(final double stellium) {
		this();
		this.stellium = stellium;
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("stellium", this.stellium);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// A missing key yields 0.0.
		this.stellium = savedDatas.getDouble("stellium");
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreStellium(stellium);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		
		Utils.sendMessage(p, Language.EDITOR_MMOCORESTELLIUM.toString(), stellium);
		
		new TextEditor<Double>(p, () -> {
			if (stellium == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, value -> {
			this.stellium = value;
			e.reopenGUI();
			// The lore label is fixed English text and is written after the GUI has reopened.
			ItemUtils.lore(e.getItem(), value + " " + "stellium");
		}, new NumberParser<Double>(Double.class, true)).enter();
	}
}
