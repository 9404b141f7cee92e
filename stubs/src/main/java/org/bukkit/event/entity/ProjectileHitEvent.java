// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;
import org.bukkit.event.HandlerList;

public class ProjectileHitEvent extends EntityEvent {

	private static final HandlerList handlers = new HandlerList();
	private final Block hitBlock;

	public ProjectileHitEvent(Projectile entity, Block hitBlock) {
		super(entity);
		this.hitBlock = hitBlock;
	}

	public Block getHitBlock() {
		return hitBlock;
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) entity;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
