// Stand-in for MobCapture's CreatureCaptureEvent: a player capturing a creature.
package net.johnbrooks.mh.events;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CreatureCaptureEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player captor;
	private final LivingEntity targetEntity;

	public CreatureCaptureEvent(Player captor, LivingEntity targetEntity) {
		this.captor = captor;
		this.targetEntity = targetEntity;
	}

	public Player getCaptor() {
		return captor;
	}

	public LivingEntity getTargetEntity() {
		return targetEntity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
