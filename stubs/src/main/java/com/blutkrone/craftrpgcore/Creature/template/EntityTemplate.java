// Stand-in for CraftRPGCore's EntityTemplate: a custom mob kind, its id, display name and base type.
package com.blutkrone.craftrpgcore.Creature.template;

import org.bukkit.entity.EntityType;

public class EntityTemplate {

	public final String entityId;
	public final String displayname;
	public final EntityBaseType base_type;

	public EntityTemplate(String entityId, String displayname, EntityType baseType) {
		this.entityId = entityId;
		this.displayname = displayname;
		this.base_type = new EntityBaseType(baseType);
	}
}
