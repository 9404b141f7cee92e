// Stand-in for BentoBox's Island: an island, made for its owner.
package world.bentobox.bentobox.database.objects;

import java.util.UUID;

public class Island {

	public Island(UUID owner) {
	}

}
