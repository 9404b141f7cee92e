// Stand-in for Guilds' GuildsAPI: each player's guild, held in memory.
package me.glaremasters.guilds.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.glaremasters.guilds.guild.Guild;

import org.bukkit.entity.Player;

public class GuildsAPI {

	private final Map<UUID, Guild> guilds = new HashMap<>();

	public Guild getGuild(Player p) {
		return guilds.get(p.getUniqueId());
	}

	public void addPlayerToGuild(Guild guild, Player p) {
		guilds.put(p.getUniqueId(), guild);
	}
}
