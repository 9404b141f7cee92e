/*
 * Quest requirement that compares the number of souls a player holds in the Skills plugin with a
 * target, using the inherited comparison logic. For a target of 100 with greater-or-equal, a
 * player with 120 souls passes and one with 80 fails. The defaults are 0 and greater-or-equal.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import org.bukkit.entity.Player;
import org.skills.api.SkillsAPI;

public class RequirementSkillsProSouls extends TargetNumberRequirement{

	public RequirementSkillsProSouls() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementSkillsProSouls(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		return SkillsAPI.getSkilledPlayer(p.getPlayer()).getSouls();
	}


	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_SKILLSPROSOULS.sendmsg(p);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_SKILLSPROSOULS.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementSkillsProSouls(target, comparison);
	}
}
