// Stand-in for QuantumRPG's UserClassData: a player's class, level, experience, points, mana and skills.
package su.nightexpress.quantumrpg.modules.list.classes.api;

import java.util.HashMap;
import java.util.Map;

public class UserClassData {

	private final String classId;
	private int level = 1;
	private int exp;
	private int aspectPoints;
	private int skillPoints;
	private double mana;
	private final Map<String, Integer> skills = new HashMap<>();

	public UserClassData(String classId) {
		this.classId = classId;
	}

	public String getClassId() {
		return classId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void addExp(int exp) {
		this.exp += exp;
	}

	public int getAspectPoints() {
		return aspectPoints;
	}

	public void setAspectPoints(int aspectPoints) {
		this.aspectPoints = aspectPoints;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}

	public double getMana() {
		return mana;
	}

	public void setMana(double mana) {
		this.mana = mana;
	}

	public void addSkill(IAbstractSkill skill, int level) {
		skills.put(skill.getId(), level);
	}

	public int getSkillLevel(String skillId) {
		return skills.getOrDefault(skillId, 0);
	}
}
