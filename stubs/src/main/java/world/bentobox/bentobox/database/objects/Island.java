// Stand-in for BentoBox's Island: an island and its owner, held in memory.
package world.bentobox.bentobox.database.objects;

import java.util.UUID;

public class Island {

	private final UUID owner;

	public Island(UUID owner) {
		this.owner = owner;
	}

	public UUID getOwner() {
		return owner;
	}

}
