// Stand-in for Jobs Reborn's JobsLevelUpEvent: a jobs player, the job's name and the level reached.
package com.gamingmesh.jobs.api;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.gamingmesh.jobs.container.JobsPlayer;

public class JobsLevelUpEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final JobsPlayer player;
	private final String jobName;
	private final int level;

	public JobsLevelUpEvent(JobsPlayer player, String jobName, int level) {
		this.player = player;
		this.jobName = jobName;
		this.level = level;
	}

	public JobsPlayer getPlayer() {
		return player;
	}

	public String getJobName() {
		return jobName;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
