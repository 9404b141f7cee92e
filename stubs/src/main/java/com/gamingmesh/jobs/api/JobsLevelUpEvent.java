// Stand-in for Jobs Reborn's JobsLevelUpEvent: a jobs player levelled up in the named job.
package com.gamingmesh.jobs.api;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.gamingmesh.jobs.container.JobsPlayer;

public class JobsLevelUpEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final JobsPlayer player;
	private final String jobName;

	/**
	 * Level is ignored here; Jobs Reborn's event returns it via getLevel().
	 */
	public JobsLevelUpEvent(JobsPlayer player, String jobName, int level) {
		this.player = player;
		this.jobName = jobName;
	}

	public JobsPlayer getPlayer() {
		return player;
	}

	public String getJobName() {
		return jobName;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
