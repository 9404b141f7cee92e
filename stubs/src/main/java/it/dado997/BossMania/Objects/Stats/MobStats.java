// Stand-in for BossMania's MobStats: a boss's entity type and base stats.
package it.dado997.BossMania.Objects.Stats;

import org.bukkit.entity.EntityType;

public class MobStats {

	private final EntityType entityType;
	private final double health;
	private final double damage;
	private final double followRange;
	private final double movementSpeed;
	private final double knockbackResistance;

	public MobStats(EntityType entityType, double health, double damage, double followRange, double movementSpeed, double knockbackResistance) {
		this.entityType = entityType;
		this.health = health;
		this.damage = damage;
		this.followRange = followRange;
		this.movementSpeed = movementSpeed;
		this.knockbackResistance = knockbackResistance;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public double getHealth() {
		return health;
	}

	public double getDamage() {
		return damage;
	}

	public double getFollowRange() {
		return followRange;
	}

	public double getMovementSpeed() {
		return movementSpeed;
	}

	public double getKnockbackResistance() {
		return knockbackResistance;
	}
}
