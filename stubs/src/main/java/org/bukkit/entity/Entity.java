// Stand-in for Bukkit's Entity: a type, an id and a location.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();
	private Location location;
	private boolean invulnerable;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void playEffect(EntityEffect effect) {
	}

}
