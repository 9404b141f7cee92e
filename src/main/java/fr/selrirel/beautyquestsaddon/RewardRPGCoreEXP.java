/*
 * Quest reward that grants experience through RPGCore's level module, optionally scaled by how far
 * the player's level is from a source level. Editing is a two-step chat flow: the exp amount comes
 * first, and its success callback opens a second editor for the source level. Both values are
 * saved under "xp" and "srclvl", and load parses "xp" from its string form into a long.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.AbstractRPGCore.AbstractCore;
import com.blutkrone.AbstractRPGCore.Module.Management.LevelModule;
import com.blutkrone.craftrpgcore.CraftRPGCore;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;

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
import org.bukkit.inventory.ItemStack;

public class RewardRPGCoreEXP extends AbstractReward {

	/**
	 * Zero means unset: the cancel path of either editor removes the reward while exp is still 0.
	 */
	public long exp = 0;
	/**
	 * The value -1 turns level scaling off; any other value is subtracted from the player's level
	 * to pick a multiplier.
	 */
	public int sourceLv = 0;

	/** Used by BQ */
	public RewardRPGCoreEXP() {
	}

	/**
	 * Create a reward where players gain exp<br>
	 * Set sourceLV to -1 to disable the multiplier
	 */
	public RewardRPGCoreEXP(long exp, int sourceLv) {
		this();
		this.exp = exp;
		this.sourceLv = sourceLv;
	}

	@Override
	public List<String> give(Player p) {
		CraftPlayerWrapper wrap = CraftRPGCore.wrapPlayer(p);
		// A player the core has not wrapped stops the reward with an exception instead of a silent
		// skip.
		if (wrap == null)
			throw new NullPointerException("Player has not been initialized by rpgcore");
		LevelModule levelModule = AbstractCore.inst().getModule(LevelModule.class, true);
		if (sourceLv == -1) {
			// The module receives the new total, not a delta: current experience plus exp.
			levelModule.applyExpChange(wrap, null, wrap.getExperience() + exp);
			return Arrays.asList(exp + " " + Lang.Exp.toString());
		} else {
			// Example: a player at level 12 with sourceLv 10 gives a difference of 2, and exp is
			// multiplied by the module's multiplier for 2 before being added to current
			// experience. The returned text still shows the unscaled exp.
			levelModule.applyExpChange(wrap, null,
					wrap.getExperience() + exp * levelModule.getDifferenceMultiplierPVE(wrap.getLevel() - sourceLv));
			return Arrays.asList(exp + " " + Lang.Exp.toString());
		}
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("xp", exp);
		datas.set("srclvl", sourceLv);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		exp = Utils.parseLong(savedDatas.getString("xp"));
		sourceLv = savedDatas.getInt("srclvl");
	}

	@Override
	public String getDescription(Player p) {
		return exp + " " + Lang.Exp.toString();
	}

	@Override
	public String[] getLore() {
		return new String[] { "§8> §7" + exp + " " + Lang.Exp.toString(), "", Lang.Remove.toString() };
	}

	@Override
	public AbstractReward clone() {
		return new RewardRPGCoreEXP(exp, sourceLv);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		// The clicked item is captured before the editors open, so both callbacks update the lore
		// of the same item.
		ItemStack clicked = e.getItem();
		Utils.sendMessage(p, Lang.XP_GAIN.toString());
		new TextEditor<Long>(p, () -> {
			if (exp == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, (amount) -> {
			exp = amount;
			e.reopenGUI();
			ItemUtils.lore(clicked, amount + " " + Lang.Exp.toString());

			p.sendMessage("Source LVL");

			// This editor opens only after a valid exp amount has been entered; it is the second
			// step and sets the source level.
			new TextEditor<Integer>(p, () -> {
				// Cancelling here keeps the reward and its source level unless exp is 0.
				if (exp == 0)
					e.getGUI().remove(this);
				e.reopenGUI();
			}, (sourceLevel) -> {
				sourceLv = sourceLevel;
				e.reopenGUI();
				// The lore is replaced with two lines: the amount and the source level.
				ItemUtils.lore(clicked, exp + " " + Lang.Exp.toString(), "Source LVL " + sourceLevel);
			}, // validator
					new NumberParser<>(Integer.class, true)).enter();
		}, // validator
				new NumberParser<>(Long.class, true)).enter();
	}

}
