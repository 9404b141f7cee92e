/*
 * A quest requirement that compares the player's ASkyBlock challenge level against a target. The
 * comparison method is the one held by TargetNumberRequirement. With no arguments it defaults to
 * level greater than or equal to 0. load can take the target from an extra "challengereq" entry,
 * and clone copies the target and comparison into a new instance.
 */
package fr.selrirel.beautyquestsaddon;

import com.wasteofplastic.askyblock.ASkyBlock;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import java.util.Map;

import org.bukkit.entity.Player;

public class RequirementAskyblockChallenge extends TargetNumberRequirement {

	public RequirementAskyblockChallenge(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}
	
	public RequirementAskyblockChallenge() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}

	@Override
	public double getPlayerTarget(Player p) {
		// The challenge level is returned as a double so the inherited comparison can test it
		// against target.
		return ASkyBlock.getPlugin().getChallenges().getChallengeLevel(p);
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_ASKYBLOCKCHALLENGE.sendmsg(p);
	}
	
	@Override
	protected void save(Map<String, Object> datas) {
		super.save(datas);
	}
	

	@Override
	protected void load(Map<String, Object> savedDatas) {
		super.load(savedDatas);
		// When present, "challengereq" overrides the target the superclass loaded. Its value must
		// be an Integer, or the cast throws ClassCastException.
		if (savedDatas.containsKey("challengereq")) super.target = (int) savedDatas.get("challengereq");
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Double.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_ASKYBLOCKCHALLENGE.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementAskyblockChallenge(target, comparison);
	}	
}
