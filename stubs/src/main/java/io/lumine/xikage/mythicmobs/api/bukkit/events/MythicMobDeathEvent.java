// Stand-in for MythicMobs 4's MythicMobDeathEvent: the mob that died and its killer.
package io.lumine.xikage.mythicmobs.api.bukkit.events;

import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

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

	public LivingEntity getEntity() {
		return mob.getLivingEntity();
	}

	public LivingEntity getKiller() {
		return killer;
	}

	public MythicMob getMobType() {
		return mob.getType();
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
