// Stand-in for McJobs' McJobsEventSkillUp: a player earns the base pay of a job action.
package com.dmgkz.mcjobs.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class McJobsEventSkillUp extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final double basePay;

	public McJobsEventSkillUp(Player player, double basePay) {
		super(player);
		this.basePay = basePay;
	}

	public double getBasePay() {
		return basePay;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
