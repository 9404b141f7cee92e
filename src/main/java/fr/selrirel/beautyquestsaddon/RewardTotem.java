/*
 * Quest reward that shows the player a totem effect through TotemNotify, using a stored integer as
 * custom model data or predicate value. The number is entered in chat and saved under "data". A
 * value of 0 counts as unset when the editor is cancelled.
 */
package fr.selrirel.beautyquestsaddon;

import fr.selrirel.beautyquestsaddon.utils.TotemNotify;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Utils;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RewardTotem extends AbstractReward {

	int data;

	/** Used by BQ */
	public RewardTotem() {
	}

	/** Create a reward that shows a totem with the given custom model data */
	public RewardTotem(int data) {
		this();
		this.data = data;
	}

	@Override
	public List<String> give(Player p) {
		// A new notifier is built with the stored number on each give, and the reward returns no
		// text.
		new TotemNotify(data).notifyPlayer(p);
		return null;
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("data", data);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		data = savedDatas.getInt("data");
	}

	@Override
	public AbstractReward clone() {
		return new RewardTotem(data);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, "Enter custom model data or predicate value");
		new TextEditor<Integer>(p, () -> {
			if (data == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, (value) -> {
			// The parsed value is stored, the GUI reopens, and the lore shows the value with a
			// label saying what it is.
			data = value;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), value + " " + "CustomModelData / Predicate");
		}, // validator
				new NumberParser<>(Integer.class, true)).enter();
	}

}
