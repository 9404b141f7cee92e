// Stand-in for EliteMobs' EliteMobEntity: a living entity made elite, with its tier.
package com.magmaguy.elitemobs.mobconstructor;

import org.bukkit.entity.LivingEntity;

public class EliteMobEntity {

	private final LivingEntity livingEntity;
	private final int tier;

	public EliteMobEntity(LivingEntity livingEntity, int tier) {
		this.livingEntity = livingEntity;
		this.tier = tier;
	}

	public LivingEntity getLivingEntity() {
		return livingEntity;
	}

	public double getHealth() {
		return livingEntity.getHealth();
	}

	public int getTier() {
		return tier;
	}
}
