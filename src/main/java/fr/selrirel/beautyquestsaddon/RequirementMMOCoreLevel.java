/*
 * Quest requirement that compares a player's MMOCore level, read from their MMOCore player data,
 * with a target using the inherited comparison logic. The default constructor starts at target 0
 * with greater-or-equal, which any level of zero or more passes until the editor sets a higher
 * target.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;

public class RequirementMMOCoreLevel extends TargetNumberRequirement{


	public RequirementMMOCoreLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementMMOCoreLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		return PlayerData.get(p.getPlayer()).getLevel();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_MMOCORELEVEL.sendmsg(p);;
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_MMOCORELEVEL.sendmsg(p);
	}
	
	@Override
	public AbstractRequirement clone() {
		return new RequirementMMOCoreLevel(target, comparison);
	}

}
