// Stand-in for Bukkit's Projectile: who shot it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {

	private ProjectileSource shooter;

	public Projectile(EntityType type, Location location, ProjectileSource shooter) {
		super(type, location);
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}

}
