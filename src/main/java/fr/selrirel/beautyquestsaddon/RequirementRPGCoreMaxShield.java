/*
 * Makes a quest depend on the player's maximum CraftRPGCore shield. getPlayerTarget supplies the
 * shield cap for the base class to weigh against target using comparison. clone copies target and
 * comparison.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.craftrpgcore.CraftRPGCore;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

public class RequirementRPGCoreMaxShield extends TargetNumberRequirement{

	public RequirementRPGCoreMaxShield() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementRPGCoreMaxShield(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	/**
	 * Uses the maximum rather than the remaining shield, so damage taken does not change the
	 * result.
	 */
	@Override
	public double getPlayerTarget(Player p) {
		return CraftRPGCore.wrapPlayer(p).getShield().getMaximum();
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Long.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_RPGCOREMAXSHIELD.sendmsg(p);
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_RPGCOREMAXSHIELD.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementRPGCoreMaxShield(target, comparison);
	}
}
