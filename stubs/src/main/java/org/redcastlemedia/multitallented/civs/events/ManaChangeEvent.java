// Stand-in for Civs' ManaChangeEvent: a change of a player's mana, and its reason.
package org.redcastlemedia.multitallented.civs.events;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ManaChangeEvent extends Event {

	public enum ManaChangeReason {
		NATURAL_REGEN, COMMAND, SPELL_COST
	}

	private static final HandlerList handlers = new HandlerList();
	private final UUID uuid;
	private final int manaChange;
	private final ManaChangeReason reason;

	public ManaChangeEvent(UUID uuid, int manaChange, ManaChangeReason reason) {
		this.uuid = uuid;
		this.manaChange = manaChange;
		this.reason = reason;
	}

	public UUID getUUID() {
		return uuid;
	}

	public int getManaChange() {
		return manaChange;
	}

	public ManaChangeReason getReason() {
		return reason;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
