// Stand-in for MythicMobs 4's BukkitAPIHelper: tells whether an entity is an active MythicMob, from the mob manager.
package io.lumine.xikage.mythicmobs.api.bukkit;

import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MobManager;

import org.bukkit.entity.Entity;

public class BukkitAPIHelper {

	private final MobManager mobManager;

	public BukkitAPIHelper(MobManager mobManager) {
		this.mobManager = mobManager;
	}

	public boolean isMythicMob(Entity entity) {
		return getMythicMobInstance(entity) != null;
	}

	public ActiveMob getMythicMobInstance(Entity entity) {
		return mobManager.getActiveMob(entity.getUniqueId());
	}
}
