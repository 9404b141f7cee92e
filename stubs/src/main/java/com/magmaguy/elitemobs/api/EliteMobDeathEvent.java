// Stand-in for EliteMobs' EliteMobDeathEvent: the elite mob that died.
package com.magmaguy.elitemobs.api;

import com.magmaguy.elitemobs.mobconstructor.EliteMobEntity;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EliteMobDeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final EliteMobEntity eliteMobEntity;

	public EliteMobDeathEvent(EliteMobEntity eliteMobEntity) {
		this.eliteMobEntity = eliteMobEntity;
	}

	public EliteMobEntity getEliteMobEntity() {
		return eliteMobEntity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
