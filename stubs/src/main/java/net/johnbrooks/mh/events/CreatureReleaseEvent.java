// Stand-in for MobCapture's CreatureReleaseEvent: a player releasing a captured creature.
package net.johnbrooks.mh.events;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CreatureReleaseEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player user;

	public CreatureReleaseEvent(Player user, LivingEntity creature) {
		this.user = user;
	}

	public Player getUser() {
		return user;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
