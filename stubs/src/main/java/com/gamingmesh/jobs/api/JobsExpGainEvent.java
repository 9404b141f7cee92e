// Stand-in for Jobs Reborn's JobsExpGainEvent: a player, the job and the experience gained in it.
package com.gamingmesh.jobs.api;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import com.gamingmesh.jobs.container.Job;

public class JobsExpGainEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final OfflinePlayer player;
	private final Job job;
	private final double exp;

	public JobsExpGainEvent(OfflinePlayer player, Job job, double exp) {
		this.player = player;
		this.job = job;
		this.exp = exp;
	}

	public OfflinePlayer getPlayer() {
		return player;
	}

	public Job getJob() {
		return job;
	}

	public double getExp() {
		return exp;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
