/*
 * Quest requirement that compares the current time of the player's world with a stored target,
 * using the comparison method held by the numeric-target superclass. The editor parses the target
 * as an integer, and clone passes both target and comparison on.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;
import fr.skytasul.quests.utils.Lang;

import org.bukkit.entity.Player;

public class RequirementWorldTime extends TargetNumberRequirement {

	public RequirementWorldTime() {
		// A default of 0 with greater-or-equal lets every player through, because world time is
		// never negative.
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementWorldTime(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		// Bukkit's day time, in ticks from 0 to 23999.
		return p.getLocation().getWorld().getTime();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_WORLDTIME.sendmsg(p);
	}

	@Override
	public String getDescription(Player p) {
		return target + "";
	}

	@Override
	public String[] getLore() {
		return new String[] { Language.REQUIREMENT_WORLDTIME.toString(), "", Lang.Remove.toString() };
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_WORLDTIME.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementWorldTime(target, comparison);
	}

}
