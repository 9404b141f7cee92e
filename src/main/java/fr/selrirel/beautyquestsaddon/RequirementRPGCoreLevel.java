/*
 * Makes a quest depend on the player's CraftRPGCore level. getPlayerTarget supplies the level,
 * which the base class weighs against target using comparison. clone copies both fields so
 * configured settings carry over.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.craftrpgcore.CraftRPGCore;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;

public class RequirementRPGCoreLevel extends TargetNumberRequirement{

	/**
	 * Target 0 with GREATER_OR_EQUAL lets any level from 0 up pass, for example 0 >= 0.
	 */
	public RequirementRPGCoreLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementRPGCoreLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		return CraftRPGCore.wrapPlayer(p).getLevel();
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_RPGCORELEVEL.sendmsg(p);
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_RPGCORELEVEL.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementRPGCoreLevel(target, comparison);
	}
}
