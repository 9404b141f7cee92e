// Stand-in for Heroes' Hero: a player's current class and, per class, its level and experience.
package com.herocraftonline.heroes.characters;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

import com.herocraftonline.heroes.characters.classes.HeroClass;

public class Hero {

	private HeroClass heroClass;
	private final Map<HeroClass, Integer> levels = new HashMap<>();
	private final Map<HeroClass, Double> experience = new HashMap<>();

	public Hero(HeroClass heroClass) {
		this.heroClass = heroClass;
	}

	public HeroClass getHeroClass() {
		return heroClass;
	}

	public void setHeroClass(HeroClass heroClass) {
		this.heroClass = heroClass;
	}

	public int getLevel(HeroClass heroClass) {
		return levels.getOrDefault(heroClass, 1);
	}

	public void setLevel(HeroClass heroClass, int level) {
		levels.put(heroClass, level);
	}

	public double getExperience(HeroClass heroClass) {
		return experience.getOrDefault(heroClass, 0.0);
	}

	public void addExp(double exp, HeroClass heroClass, Location location) {
		experience.put(heroClass, getExperience(heroClass) + exp);
	}
}
