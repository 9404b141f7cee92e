// Stand-in for Jobs Reborn's JobsPlayer: a player and the progressions of the jobs they have joined.
package com.gamingmesh.jobs.container;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class JobsPlayer {

	private final Player player;
	private final List<JobProgression> progression = new ArrayList<>();

	public JobsPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public List<JobProgression> getJobProgression() {
		return progression;
	}
}
