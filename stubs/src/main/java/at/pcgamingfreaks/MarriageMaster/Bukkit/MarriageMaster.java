// Stand-in for MarriageMaster's main class: a plug-in keeping each player's marriage data by UUID.
package at.pcgamingfreaks.MarriageMaster.Bukkit;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriageMasterPlugin;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class MarriageMaster extends JavaPlugin implements MarriageMasterPlugin {

	private final Map<UUID, MarriagePlayer> players = new HashMap<>();

	public MarriagePlayer getPlayerData(OfflinePlayer player) {
		return players.computeIfAbsent(player.getUniqueId(), id -> new MarriagePlayer(player));
	}

	@Override
	public MarriagePlayer getPlayerData(UUID id) {
		MarriagePlayer data = players.get(id);
		return data != null ? data : getPlayerData(Bukkit.getPlayer(id));
	}
}
