// Stand-in for AdvancedMobArena's arena player: a Bukkit player in an arena's game.
package su.nightexpress.ama.api.arena;

import org.bukkit.entity.Player;

public class IArenaPlayer {

	private final Player player;
	private final IArena arena;

	public IArenaPlayer(Player player, IArena arena) {
		this.player = player;
		this.arena = arena;
	}

	public Player getPlayer() {
		return player;
	}

	public IArena getArena() {
		return arena;
	}

}
