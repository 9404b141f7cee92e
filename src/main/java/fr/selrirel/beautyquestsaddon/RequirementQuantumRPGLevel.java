/*
 * Quest requirement that compares a player's level from the QuantumRPG class module with a target,
 * judged by the inherited target-and-comparison logic. The default constructor uses target 0 and
 * greater-or-equal. clone copies both into a new instance.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.api.QuantumAPI;

public class RequirementQuantumRPGLevel extends TargetNumberRequirement{

	public RequirementQuantumRPGLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementQuantumRPGLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		// The level is read fresh from the class manager's user data on each check, so nothing is
		// cached between tests.
		return QuantumAPI.getModuleManager().getClassManager().getUserData(p).getLevel();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_QUANTUMRPGLEVEL.sendmsg(p);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_QUANTUMRPGLEVEL.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementQuantumRPGLevel(target, comparison);
	}
}
