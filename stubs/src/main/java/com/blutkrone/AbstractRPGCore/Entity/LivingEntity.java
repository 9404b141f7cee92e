// Stand-in for AbstractRPGCore's LivingEntity: an entity known to the core, its handle, origin and last damage taken.
package com.blutkrone.AbstractRPGCore.Entity;

import java.util.UUID;

public class LivingEntity<X> {

	public DamageRecord lastDamageTaken;

	private final UUID uniqueId;
	private final X handle;
	private IEntityOrigin originSource;

	public LivingEntity(UUID uniqueId, X handle) {
		this.uniqueId = uniqueId;
		this.handle = handle;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public X getHandle() {
		return handle;
	}

	public IEntityOrigin getOriginSource() {
		return originSource;
	}
}
