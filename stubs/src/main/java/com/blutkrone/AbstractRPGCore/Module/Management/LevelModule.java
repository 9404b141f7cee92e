// Stand-in for AbstractRPGCore's LevelModule: sets a player's experience and holds the PVE level-difference multipliers.
package com.blutkrone.AbstractRPGCore.Module.Management;

import com.blutkrone.AbstractRPGCore.Entity.LivingEntity;
import com.blutkrone.AbstractRPGCore.Entity.PlayerEntity;

import java.util.HashMap;
import java.util.Map;

public class LevelModule {

	private final Map<Integer, Double> differenceMultipliersPVE = new HashMap<>();

	public void applyExpChange(LivingEntity<?> entity, LivingEntity<?> source, double experience) {
		if (entity instanceof PlayerEntity) ((PlayerEntity) entity).setExperience(experience);
	}

	public double getDifferenceMultiplierPVE(int levelDifference) {
		return differenceMultipliersPVE.getOrDefault(levelDifference, 1.0);
	}

	public void setDifferenceMultiplierPVE(int levelDifference, double multiplier) {
		differenceMultipliersPVE.put(levelDifference, multiplier);
	}
}
