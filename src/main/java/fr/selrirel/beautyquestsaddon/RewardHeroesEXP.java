/*
 * Quest reward that adds experience to a player's Heroes character, credited to the hero's current
 * class at the player's location. The amount is a double entered through a chat editor with a
 * number parser and saved under "xp". The same amount is echoed in give's result, the description
 * and the lore.
 */
package fr.selrirel.beautyquestsaddon;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RewardHeroesEXP extends AbstractReward {

	/**
	 * Zero means unset: the editor's cancel path removes a reward that is still at 0.
	 */
	public double exp = 0;

	/**
	 * Looked up by name from the plugin manager and cast once per instance, when the object is
	 * built; give depends on this being the Heroes plugin.
	 */
	private Heroes h = (Heroes) Bukkit.getPluginManager().getPlugin("Heroes");

	/** Used by BQ */
	public RewardHeroesEXP() {
	}

	/** Create a reward where players gain exp */
	public RewardHeroesEXP(double exp) {
		this();
		this.exp = exp;
	}

	@Override
	public List<String> give(Player p) {
		Hero hr = h.getCharacterManager().getHero(p);
		hr.addExp(exp, hr.getHeroClass(), p.getLocation());
		return Arrays.asList(exp + " " + Lang.Exp.toString());
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("xp", exp);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		exp = savedDatas.getDouble("xp");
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
		return new RewardHeroesEXP(exp);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Lang.XP_GAIN.toString());
		new TextEditor<Double>(p, () -> {
			if (exp == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, (amount) -> {
			// The parsed value replaces exp before the GUI reopens, and the item lore is then
			// updated to match.
			exp = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " " + Lang.Exp.toString());
		}, // validator
				new NumberParser<>(Double.class, true)).enter();
	}

}
