// Stand-in for MMOCore's PlayerData: a player's class, level, experience, resources and points, held in memory.
package net.Indyuce.mmocore.api.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.Indyuce.mmocore.api.player.profess.PlayerClass;
import net.Indyuce.mmocore.experience.EXPSource;
import net.Indyuce.mmocore.experience.Profession;

import org.bukkit.entity.Player;

public class PlayerData {
	private static final Map<UUID, PlayerData> datas = new HashMap<>();

	private PlayerClass profess = new PlayerClass("HUMAN", "Human");
	private int level = 1;
	private double experience;
	private final Map<String, Double> professionExperience = new HashMap<>();
	private double mana, stamina, stellium;
	private int attributePoints, classPoints, skillPoints;

	public static PlayerData get(Player player) {
		return datas.computeIfAbsent(player.getUniqueId(), id -> new PlayerData());
	}

	public PlayerClass getProfess() {
		return profess;
	}

	public void setClass(PlayerClass profess) {
		this.profess = profess;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getExperience() {
		return experience;
	}

	/**
	 * Only adds in this stub: the source is ignored and the level never rises, whereas MMOCore
	 * levels the player up once enough experience builds.
	 */
	public void giveExperience(double value, EXPSource source) {
		experience += value;
	}

	public double getExperience(Profession profession) {
		return professionExperience.getOrDefault(profession.getId(), 0d);
	}

	public void giveExperience(Profession profession, double value, EXPSource source) {
		professionExperience.merge(profession.getId(), value, Double::sum);
	}

	public double getMana() {
		return mana;
	}

	/**
	 * No cap here; MMOCore keeps mana between zero and the player's maximum.
	 */
	public void giveMana(double value) {
		mana += value;
	}

	public double getStamina() {
		return stamina;
	}

	public void giveStamina(double value) {
		stamina += value;
	}

	public double getStellium() {
		return stellium;
	}

	public void giveStellium(double value) {
		stellium += value;
	}

	public int getAttributePoints() {
		return attributePoints;
	}

	public void giveAttributePoints(int value) {
		attributePoints += value;
	}

	public int getClassPoints() {
		return classPoints;
	}

	public void giveClassPoints(int value) {
		classPoints += value;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void giveSkillPoints(int value) {
		skillPoints += value;
	}
}
