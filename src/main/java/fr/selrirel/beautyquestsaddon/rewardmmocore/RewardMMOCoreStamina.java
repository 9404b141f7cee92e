/*
 * Gives MMOCore stamina as a quest reward, with the amount entered in chat. A single double field
 * is written by the editor, stored under the "stamina" key by save and load, copied by clone, and
 * passed by give to the player's MMOCore data, which also builds the reward message from it.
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
 * Reward that can be used to give stamina points
 */
public class RewardMMOCoreStamina extends AbstractReward {
	/**
	 * Fractions are allowed because the parser reads a Double; 0 marks an amount that was never
	 * entered.
	 */
	public double stamina = 0;;
	@Override
	public List<String> give(Player p) {
		PlayerData.get(p.getPlayer()).giveStamina(stamina);
		// Entering 10 produces "10.0 " followed by the localized text, because a double is
		// concatenated.
		return Arrays.asList(stamina + " " + Language.REWARD_MMOCORESTAMINA.toString());
	}
	
	public RewardMMOCoreStamina() {}
	
	public RewardMMOCoreStamina(final double stamina) {
		this();
		this.stamina = stamina;
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("stamina", this.stamina);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// When the key is missing, getDouble returns 0.0 and the reward counts as unset.
		this.stamina = savedDatas.getDouble("stamina");
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreStamina(stamina);
	}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		
		Utils.sendMessage(p, Language.EDITOR_MMOCORESTAMINA.toString(), stamina);
		
		new TextEditor<Double>(p, () -> {
			// A reward left at 0 is dropped from the GUI when the editor closes without a value.
			if (stamina == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, value -> {
			this.stamina = value;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), value + " " + "stamina");
		}, new NumberParser<Double>(Double.class, true)).enter();
	}
}
