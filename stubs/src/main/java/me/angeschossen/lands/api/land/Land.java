// Stand-in for Lands' Land: a land and its owner.
package me.angeschossen.lands.api.land;

import java.util.UUID;

public class Land {

	private final UUID ownerUID;

	public Land(UUID ownerUID) {
		this.ownerUID = ownerUID;
	}

	public UUID getOwnerUID() {
		return ownerUID;
	}

}
