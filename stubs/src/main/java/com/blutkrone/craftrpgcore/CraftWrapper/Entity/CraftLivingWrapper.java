// Stand-in for CraftRPGCore's CraftLivingWrapper: a Bukkit mob known to the core, with its entity template.
package com.blutkrone.craftrpgcore.CraftWrapper.Entity;

import com.blutkrone.AbstractRPGCore.Entity.LivingEntity;
import com.blutkrone.craftrpgcore.Creature.template.EntityTemplate;

public class CraftLivingWrapper extends LivingEntity<CraftHandle<org.bukkit.entity.LivingEntity>> {

	public EntityTemplate entity_template;

	public CraftLivingWrapper(org.bukkit.entity.LivingEntity entity, EntityTemplate template) {
		super(entity.getUniqueId(), new CraftHandle<>(entity));
		this.entity_template = template;
	}
}
