// Stand-in for CraftRPGCore's template base type: the Bukkit entity type a template spawns as.
package com.blutkrone.craftrpgcore.Creature.template;

import org.bukkit.entity.EntityType;

public class EntityBaseType {

	private final EntityType baseType;

	public EntityBaseType(EntityType baseType) {
		this.baseType = baseType;
	}

	public EntityType getBaseType() {
		return baseType;
	}
}
