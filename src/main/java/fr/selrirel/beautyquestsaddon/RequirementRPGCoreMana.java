/*
 * Makes a quest depend on the player's remaining CraftRPGCore mana. getPlayerTarget supplies the
 * current amount for the base class to weigh against target with comparison. clone copies both
 * fields.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.craftrpgcore.CraftRPGCore;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

public class RequirementRPGCoreMana extends TargetNumberRequirement{

	public RequirementRPGCoreMana() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementRPGCoreMana(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	/**
	 * Reads the remaining pool rather than the maximum, so the same player can pass now and fail
	 * after spending mana.
	 */
	@Override
	public double getPlayerTarget(Player p) {
		return CraftRPGCore.wrapPlayer(p).getMana().getRemaining();
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Double.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_RPGCOREMANA.sendmsg(p);
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_RPGCOREMANA.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementRPGCoreMana(target, comparison);
	}
}
