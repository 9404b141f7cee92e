// Stand-in for RPGPlayerLeveling's API: each player's RPG experience, held in memory.
package me.baks.rpl.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class API {

	private static final Map<UUID, Integer> experience = new HashMap<>();

	public int getExp(Player player) {
		return experience.getOrDefault(player.getUniqueId(), 0);
	}

	public void addExp(Player player, int exp) {
		experience.put(player.getUniqueId(), getExp(player) + exp);
	}
}
