/*
 * A quest requirement on the player's hunger bar. Bukkit's food level (0 to 20) is compared with
 * the target using the inherited comparison. The default is at least 0, which every player meets.
 * load also accepts an integer under "food", and numberClass reports Integer rather than Double.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import java.util.Map;

import org.bukkit.entity.Player;

public class RequirementFoodLevel extends TargetNumberRequirement {

	public RequirementFoodLevel() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	public RequirementFoodLevel(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		return p.getFoodLevel();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_FOODLEVEL.sendmsg(p);
	}

	@Override
	protected void save(Map<String, Object> datas) {
		super.save(datas);
	}

	@Override
	protected void load(Map<String, Object> savedDatas) {
		super.load(savedDatas);
		// A "food" entry replaces the superclass target. It must hold an Integer, otherwise the
		// cast throws ClassCastException.
		if (savedDatas.containsKey("food")) super.target = (int) savedDatas.get("food");
	}
	
	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_FOODLEVEL.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementFoodLevel(target, comparison);
	}
}
