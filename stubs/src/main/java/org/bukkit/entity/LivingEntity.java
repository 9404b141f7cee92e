// Stand-in for Bukkit's LivingEntity: health, its maximum and the killer.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class LivingEntity extends Entity {

	private final AttributeInstance maxHealth = new AttributeInstance(20);
	private double health = 20;
	private Player killer;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// No range check here; Bukkit throws when the health is below zero or above the maximum.
		this.health = health;
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

}
