// Stand-in for LiveCompass' PlayerTrackManagerAPI: the location each player's compass tracks, held in memory.
package api.praya.livecompass.manager.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTrackManagerAPI {

	private final Map<UUID, Location> tracks = new HashMap<>();

	public Location getPlayerTrack(Player player) {
		return tracks.get(player.getUniqueId());
	}

	public void setPlayerTrack(Player player, Location location) {
		tracks.put(player.getUniqueId(), location);
	}
}
