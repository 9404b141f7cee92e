/*
 * Gives MMOCore experience in a named profession as a quest reward. Editing takes two chat steps
 * in order: an amount, then a profession name, with the second editor opened only after an amount
 * is accepted. The exp and profession fields are saved under "xp" and "profession", restored by
 * load and copied by clone. give resolves the name through the profession manager and calls
 * giveExperience by reflection, trying a double form first and an int form second.
 */
package fr.selrirel.beautyquestsaddon.rewardmmocore;

import fr.selrirel.beautyquestsaddon.Language;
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

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.experience.EXPSource;
import net.Indyuce.mmocore.experience.Profession;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Reward that can be used to give profession experience points
 */
public class RewardMMOCoreEXPProfession extends AbstractReward {
	/**
	 * The amount as entered; 0 means it was never set.
	 */
	private double exp = 0;
	/**
	 * The profession name used as the lookup key for the profession manager; it stays null until
	 * the editor sets it or load finds the key.
	 */
	private String profession;

	@Override
	public List<String> give(Player p) {
		PlayerData pd = PlayerData.get(p.getPlayer());
		try {
			// getDeclaredMethod searches only the runtime class of pd, and any failure, including
			// a missing method, falls through to the int attempt.
			Method m = pd.getClass().getDeclaredMethod("giveExperience", Profession.class, double.class, EXPSource.class);
			m.invoke(pd, MMOCore.plugin.professionManager.get(this.profession), exp, EXPSource.QUEST);
		} catch (Exception e) {
			// Fallback to an int form. The cast truncates toward zero, for example 7.9 becomes
			// 7.
			try {
				Method m = pd.getClass().getDeclaredMethod("giveExperience", Profession.class, int.class, EXPSource.class);
				m.invoke(pd, MMOCore.plugin.professionManager.get(this.profession), (int) exp, EXPSource.QUEST);
			} catch (Exception e2) {
				// No experience was granted (for example to an unknown profession), so no message is
				// built.
				e2.printStackTrace();
				return null;
			}
		}
		
		// The message shows the double amount even when the int form was used, so 7.9 reads "7.9"
		// although 7 was granted; "{0}" is replaced with the profession's display name.
		return Arrays.asList(exp + " " + Language.REWARD_MMOCOREEXPPROFESSIONPOINTS.toString().replace("{0}", MMOCore.plugin.professionManager.get(this.profession).getName()));
	}

	public RewardMMOCoreEXPProfession() {}

	public RewardMMOCoreEXPProfession(final double exp, final String profession) {
		this();
		this.exp = exp;
		this.profession = profession;
	}

	@Override
	public void save(final ConfigurationSection datas) {
		datas.set("xp", exp);
		datas.set("profession", this.profession);
	}

	@Override
	public void load(final ConfigurationSection savedDatas) {
		exp = savedDatas.getDouble("xp");
		// The cast returns null when the key is absent, which leaves the profession unset.
		profession = (String) savedDatas.get("profession");
	}

	@Override
	public AbstractReward clone() {
		return new RewardMMOCoreEXPProfession(exp, profession);
	}

	@Override
	public void itemClick(final QuestObjectClickEvent e) {
		final Player p = e.getPlayer();
		final ItemStack clicked = e.getItem();
		Utils.sendMessage(p, Language.EDITOR_MMOCOREEXPPROFESSION.toString(), exp);
		// If no amount is entered while exp is still 0, the reward is removed and the profession
		// prompt never opens.
		new TextEditor<Double>(p, () -> {
			if (exp == 0) {
				e.getGUI().remove(this);
			}
			e.reopenGUI();
		}, amount -> {
			this.exp = amount;
			e.reopenGUI();
			ItemUtils.lore(clicked, amount + " " + Lang.Exp.toString());
			// This nested editor runs only after an amount was accepted, and its no-value callback
			// removes the reward when no name has been set, even though exp may already be set.
			new TextEditor<String>(p, () -> {
				if (profession == null || profession.equals("")) {
					e.getGUI().remove(this);
				}
				e.reopenGUI();
			}, name -> {
				this.profession = name;
				e.reopenGUI();
				ItemUtils.lore(clicked, name + " " + "Profession");
			}).enter();
		}, new NumberParser<Double>(Double.class, true)).enter();
	}
}
