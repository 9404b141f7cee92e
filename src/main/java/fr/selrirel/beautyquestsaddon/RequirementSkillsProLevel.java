/*
 * Quest requirement that compares a player's Skills level, read from their skilled-player record,
 * with a target using the inherited comparison logic. The defaults are target 0 with
 * greater-or-equal. clone rebuilds the object from target and comparison.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;
import org.skills.api.SkillsAPI;

public class RequirementSkillsProLevel extends TargetNumberRequirement{

	public RequirementSkillsProLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementSkillsProLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		return SkillsAPI.getSkilledPlayer(p.getPlayer()).getLevel();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_SKILLSPROLEVEL.sendmsg(p);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_SKILLSPROLEVEL.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementSkillsProLevel(target, comparison);
	}
}
