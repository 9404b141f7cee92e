// Stand-in for LiveCompass' PlayerTrackManagerAPI: where a player's compass is set to point.
package api.praya.livecompass.manager.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTrackManagerAPI {

	public void setPlayerTrack(Player player, Location location) {
	}
}
