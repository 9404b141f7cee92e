// Stand-in for AdvancedMobArena's IArena: an arena by id with the players in its game, held in memory.
package su.nightexpress.ama.api.arena;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class IArena {

	private final String id;
	private final Map<UUID, IArenaPlayer> players = new LinkedHashMap<>();

	public IArena(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Collection<IArenaPlayer> getPlayers() {
		return players.values();
	}

	public void join(Player p) {
		players.put(p.getUniqueId(), new IArenaPlayer(p));
	}

}
