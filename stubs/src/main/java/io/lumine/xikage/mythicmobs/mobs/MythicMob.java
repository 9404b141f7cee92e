// Stand-in for MythicMobs 4's MythicMob: a mob type with its internal name, display name and entity type.
package io.lumine.xikage.mythicmobs.mobs;

public class MythicMob {

	private final String internalName;
	private final String displayName;
	private final String entityType;

	public MythicMob(String internalName, String displayName, String entityType) {
		this.internalName = internalName;
		this.displayName = displayName;
		this.entityType = entityType;
	}

	public String getInternalName() {
		return internalName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEntityType() {
		return entityType;
	}
}
