/*
 * Gives MMOCore mana to the player as a quest reward, with the amount typed into chat. The mana
 * field links every step: itemClick fills it from the number parser, save and load use the "mana"
 * key, clone copies it, and give passes it to the player's MMOCore data and reports it in a
 * message.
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
 * Reward that can be used to give mana points
 */
public class RewardMMOCoreMana extends AbstractReward {
	/**
	 * Stored as a double, so fractional amounts such as 2.5 are kept; 0 means no amount has been
	 * entered yet.
	 */
	public double mana = 0;;
	@Override
	public List<String> give(Player p) {
		PlayerData.get(p.getPlayer()).giveMana(mana);
		// Double concatenation always prints a decimal part: entering 5 yields the text "5.0 "
		// followed by the localized reward text.
		return Arrays.asList(mana + " " + Language.REWARD_MMOCOREMANA.toString());
	}
	
	public RewardMMOCoreMana() {}
	
	public RewardMMOCoreMana(final double mana) {
		this();
		this.mana = mana;
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("mana", this.mana);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// getDouble falls back to 0.0 when the key is missing.
		this.mana = savedDatas.getDouble("mana");
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreMana(mana);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		
		Utils.sendMessage(p, Language.EDITOR_MMOCOREMANA.toString(), mana);
		
		new TextEditor<Double>(p, () -> {
			// Only a reward still at 0 is removed when the editor closes without a value; an
			// existing amount is kept.
			if (mana == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, value -> {
			this.mana = value;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), value + " " + "mana points");
		}, new NumberParser<Double>(Double.class, true)).enter();
	}
}
