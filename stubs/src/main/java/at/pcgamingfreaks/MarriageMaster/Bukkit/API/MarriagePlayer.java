// Stand-in for MarriageMaster's MarriagePlayer: a player and their partner, held in memory.
package at.pcgamingfreaks.MarriageMaster.Bukkit.API;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class MarriagePlayer {

	private final OfflinePlayer player;
	private MarriagePlayer partner;

	public MarriagePlayer(OfflinePlayer player) {
		this.player = player;
	}

	public String getName() {
		return player.getName();
	}

	public Player getPlayerOnline() {
		return player.isOnline() ? player.getPlayer() : null;
	}

	public boolean isMarried() {
		return partner != null;
	}

	public void marry(MarriagePlayer other) {
		partner = other;
		other.partner = this;
	}
}
