// Stand-in for CraftRPGCore's EntityModule: the entity templates by id.
package com.blutkrone.craftrpgcore.Creature;

import com.blutkrone.craftrpgcore.Creature.template.EntityTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityModule {

	private final Map<String, EntityTemplate> templates = new LinkedHashMap<>();

	public void register(EntityTemplate template) {
		templates.put(template.entityId, template);
	}

	public Map<String, EntityTemplate> getTemplate() {
		return templates;
	}
}
