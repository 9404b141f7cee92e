// Stand-in for Jobs Reborn's PlayerManager: one jobs player per player, held in memory.
package com.gamingmesh.jobs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import com.gamingmesh.jobs.container.JobsPlayer;

public class PlayerManager {

	private final Map<UUID, JobsPlayer> players = new HashMap<>();

	public JobsPlayer getJobsPlayer(Player player) {
		return players.computeIfAbsent(player.getUniqueId(), id -> new JobsPlayer(player));
	}
}
