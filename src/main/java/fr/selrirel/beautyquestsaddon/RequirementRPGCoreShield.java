/*
 * Makes a quest depend on the player's remaining CraftRPGCore shield. getPlayerTarget supplies the
 * current amount for the base class to weigh against target with comparison. clone copies both
 * fields.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.craftrpgcore.CraftRPGCore;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

public class RequirementRPGCoreShield extends TargetNumberRequirement{

	public RequirementRPGCoreShield() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementRPGCoreShield(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	/**
	 * Reads the remaining shield, so the result can change as the player takes damage.
	 */
	@Override
	public double getPlayerTarget(Player p) {
		return CraftRPGCore.wrapPlayer(p).getShield().getRemaining();
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Double.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_RPGCORESHIELD.sendmsg(p);
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_RPGCORSHIELD.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementRPGCoreShield(target, comparison);
	}
}
