// Stand-in for MythicMobs 5's MythicMobDeathEvent: the mob that died and its killer.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.core.mobs.ActiveMob;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MythicMobDeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final ActiveMob mob;
	private final LivingEntity killer;

	public MythicMobDeathEvent(ActiveMob mob, LivingEntity killer) {
		this.mob = mob;
		this.killer = killer;
	}

	public LivingEntity getKiller() {
		return killer;
	}

	public double getMobLevel() {
		return mob.getLevel();
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
