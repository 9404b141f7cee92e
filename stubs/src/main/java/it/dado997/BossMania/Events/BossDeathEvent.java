// Stand-in for BossMania's BossDeathEvent: the boss that died and its entity.
package it.dado997.BossMania.Events;

import it.dado997.BossMania.Objects.ActiveBoss;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BossDeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final ActiveBoss activeBoss;
	private final LivingEntity livingEntity;

	public BossDeathEvent(ActiveBoss activeBoss, LivingEntity livingEntity) {
		this.activeBoss = activeBoss;
		this.livingEntity = livingEntity;
	}

	public ActiveBoss getActiveBoss() {
		return activeBoss;
	}

	public LivingEntity getLivingEntity() {
		return livingEntity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
