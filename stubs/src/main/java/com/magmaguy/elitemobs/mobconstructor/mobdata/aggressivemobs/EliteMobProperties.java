// Stand-in for EliteMobs' EliteMobProperties: the elite mob kinds (name, entity type), held in eliteMobData.
package com.magmaguy.elitemobs.mobconstructor.mobdata.aggressivemobs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;

public class EliteMobProperties {

	public static List<EliteMobProperties> eliteMobData = new ArrayList<>();

	private final String name;
	private final EntityType entityType;

	public EliteMobProperties(String name, EntityType entityType) {
		this.name = name;
		this.entityType = entityType;
	}

	public static EliteMobProperties getPluginData(EntityType entityType) {
		for (EliteMobProperties properties : eliteMobData) {
			if (properties.entityType == entityType) return properties;
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public EntityType getEntityType() {
		return entityType;
	}
}
