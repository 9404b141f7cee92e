// Stand-in for MythicMobs 5's MythicMob: a mob type with its internal name and entity type.
package io.lumine.mythic.api.mobs;

public class MythicMob {

	private final String internalName;
	private final String entityType;

	public MythicMob(String internalName, String entityType) {
		this.internalName = internalName;
		this.entityType = entityType;
	}

	public String getInternalName() {
		return internalName;
	}

	public String getEntityType() {
		return entityType;
	}
}
