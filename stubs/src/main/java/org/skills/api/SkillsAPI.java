// Stand-in for SkillsPro's SkillsAPI: one skilled player per player, held in memory.
package org.skills.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.skills.data.managers.SkilledPlayer;

public class SkillsAPI {

	private static final Map<UUID, SkilledPlayer> players = new HashMap<>();

	public static SkilledPlayer getSkilledPlayer(OfflinePlayer player) {
		return players.computeIfAbsent(player.getUniqueId(), id -> new SkilledPlayer());
	}
}
