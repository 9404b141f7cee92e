package fr.selrirel.beautyquestsaddon.rewardmmocore;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.experience.EXPSource;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Reward that can be used to give experience points
 */
public class RewardMMOCoreEXP extends AbstractReward {
	/**
	 * Experience to grant, stored under the "xp" key.
	 */
	public double exp = 0;
	@Override
	public List<String> give(Player p) {
		PlayerData pd = PlayerData.get(p.getPlayer());
		try {
			// The method is looked up by reflection with these exact parameter types, and only
			// among methods declared on the runtime class of pd. The double form is tried first.
			Method m = pd.getClass().getDeclaredMethod("giveExperience", double.class, EXPSource.class);
			m.invoke(pd, exp, EXPSource.QUEST);
		} catch (Exception e) {
			// Fallback to an int form. The cast truncates toward zero, for example 12.7
			// becomes 12.
			try {
				Method m = pd.getClass().getDeclaredMethod("giveExperience", int.class, EXPSource.class);
				m.invoke(pd, (int) exp, EXPSource.QUEST);
			} catch (Exception e2) {
				// No experience was granted, so no reward message is returned.
				e2.printStackTrace();
				return null;
			}
		}
		

		return Arrays.asList(exp + " " + Lang.Exp.toString());
	}
	
	public RewardMMOCoreEXP() {}
	
	public RewardMMOCoreEXP(final double exp) {
		this();
		this.exp = exp;
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("xp", this.exp);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// Bukkit's getDouble returns 0 when "xp" is absent.
		this.exp = savedDatas.getDouble("xp");
	}

	@Override
	public String getDescription(Player p) {
		return (exp + " " + Lang.Exp.toString());
	}
	
	@Override
	public String[] getLore() {
		// The lore lines are the amount, a blank spacer, then the remove hint.
		return new String[] { "§8> §7" + exp + " " + Lang.Exp.toString(), "", Lang.Remove.toString() };
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreEXP(exp);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();

		Utils.sendMessage(p, Lang.XP_GAIN.toString());

		// If the player cancels while exp is still 0, the reward is removed from the GUI.
		new TextEditor<Double>(p, () -> {
			if (exp == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, value -> {
			this.exp = value;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), value + " " + Lang.Exp.toString());
		}, new NumberParser<Double>(Double.class, true)).enter();
	}
}
