// Replacement for BeautyQuests' mob death event: a player killed a mob known by a mob factory.
package fr.skytasul.quests.api.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

import fr.skytasul.quests.api.mobs.MobFactory;

public class BQMobDeathEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();
	private final MobFactory<?> factory;
	private final Object pluginMob;
	private final Entity entity;
	private final Event originalEvent;

	public BQMobDeathEvent(MobFactory<?> factory, Object pluginMob, Entity entity, Player killer, Event originalEvent) {
		super(killer);
		this.factory = factory;
		this.pluginMob = pluginMob;
		this.entity = entity;
		this.originalEvent = originalEvent;
	}

	public MobFactory<?> getFactory() {
		return factory;
	}

	public Object getPluginMob() {
		return pluginMob;
	}

	public Entity getBukkitEntity() {
		return entity;
	}

	public Event getOriginalEvent() {
		return originalEvent;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
