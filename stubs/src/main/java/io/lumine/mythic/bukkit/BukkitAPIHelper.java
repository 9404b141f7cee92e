// Stand-in for MythicMobs 5's BukkitAPIHelper: tells whether an entity is an active MythicMob, from the mob manager.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.mobs.ActiveMob;
import io.lumine.mythic.core.mobs.MobExecutor;

import org.bukkit.entity.Entity;

public class BukkitAPIHelper {

	private final MobExecutor mobManager;

	public BukkitAPIHelper(MobExecutor mobManager) {
		this.mobManager = mobManager;
	}

	public boolean isMythicMob(Entity entity) {
		return getMythicMobInstance(entity) != null;
	}

	public ActiveMob getMythicMobInstance(Entity entity) {
		return mobManager.getActiveMob(entity.getUniqueId());
	}
}
