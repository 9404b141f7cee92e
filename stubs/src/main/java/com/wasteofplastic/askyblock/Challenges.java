// Stand-in for ASkyBlock's challenges: each player's challenge level, held in memory.
package com.wasteofplastic.askyblock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Challenges {

	private final Map<UUID, Integer> levels = new HashMap<>();

	public void setChallengeLevel(Player p, int level) {
		levels.put(p.getUniqueId(), level);
	}

	public int getChallengeLevel(Player p) {
		return levels.getOrDefault(p.getUniqueId(), 0);
	}
}
