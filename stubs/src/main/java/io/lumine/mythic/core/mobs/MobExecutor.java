// Stand-in for MythicMobs 5's MobExecutor: the known mob types by internal name and the active mobs by entity id, in memory.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class MobExecutor {

	private final Map<String, MythicMob> mobTypes = new LinkedHashMap<>();
	private final Map<UUID, ActiveMob> activeMobs = new HashMap<>();

	public void registerMobType(MythicMob type) {
		mobTypes.put(type.getInternalName(), type);
	}

	public Collection<MythicMob> getMobTypes() {
		return mobTypes.values();
	}

	public ActiveMob spawnMob(String internalName, Location location, double level) {
		MythicMob type = mobTypes.get(internalName);
		if (type == null) return null;
		// The entity is only built and recorded here, not spawned into the world as MythicMobs
		// does.
		LivingEntity entity = new LivingEntity(EntityType.valueOf(type.getEntityType().toUpperCase()), location);
		ActiveMob mob = new ActiveMob(entity, type, level);
		activeMobs.put(entity.getUniqueId(), mob);
		return mob;
	}

	public ActiveMob getActiveMob(UUID entityId) {
		return activeMobs.get(entityId);
	}
}
