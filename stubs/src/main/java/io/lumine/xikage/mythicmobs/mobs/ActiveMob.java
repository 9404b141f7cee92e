// Stand-in for MythicMobs 4's ActiveMob: a spawned mob, its entity, its type and its level.
package io.lumine.xikage.mythicmobs.mobs;

import org.bukkit.entity.LivingEntity;

public class ActiveMob {

	private final LivingEntity entity;
	private final MythicMob type;
	private final double level;

	public ActiveMob(LivingEntity entity, MythicMob type, double level) {
		this.entity = entity;
		this.type = type;
		this.level = level;
	}

	public LivingEntity getLivingEntity() {
		return entity;
	}

	public MythicMob getType() {
		return type;
	}

	public double getLevel() {
		return level;
	}
}
