/*
 * Bukkit event that carries a player and the blocks they mined, so that stages can count those
 * blocks. Bukkit requires both the instance getHandlers and the static getHandlerList, and both
 * return the one shared list.
 */
package fr.selrirel.beautyquestsaddon;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired by MMOCOREBreakBlockListener when a player mines blocks through MMOCore.
 */
public class BQMMOCOREBlockBreakEvent extends PlayerEvent {

	/**
	 * A single list serves every instance, because Bukkit registers handlers per event class.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final List<Block> blocks;

	public BQMMOCOREBlockBreakEvent(Player player, List<Block> blocks) {
		super(player);
		this.blocks = blocks;
	}

	public List<Block> getBlocks() {
		return blocks;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
