// Stand-in for AdvancedMobArena's arena player: a Bukkit player in an arena's game.
package su.nightexpress.ama.api.arena;

import org.bukkit.entity.Player;

public class IArenaPlayer {

	private final Player player;

	public IArenaPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

}
