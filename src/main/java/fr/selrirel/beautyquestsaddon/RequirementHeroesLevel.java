/*
 * Quest requirement that compares a player's level in their current Heroes class with a target,
 * using the inherited target-and-comparison logic. The Heroes plugin is fetched from the plugin
 * manager when each instance is built. getPlayerTarget looks up the player's Hero and returns that
 * hero's level.
 */
package fr.selrirel.beautyquestsaddon;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RequirementHeroesLevel extends TargetNumberRequirement{

	private Heroes h = (Heroes) Bukkit.getPluginManager().getPlugin("Heroes");

	public RequirementHeroesLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementHeroesLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	
	@Override
	public double getPlayerTarget(Player p) {
		Hero hr = h.getCharacterManager().getHero(p);
		// Only the level of the currently selected class is read, so levels held in other classes
		// do not count.
		return hr.getLevel(hr.getHeroClass());
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_HEROESLEVEL.sendmsg(p);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_HEROESLEVEL.sendmsg(p);
	}
	
	@Override
	public AbstractRequirement clone() {
		return new RequirementHeroesLevel(target, comparison);
	}
}
