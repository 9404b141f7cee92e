// Stand-in for CustomCrafting's craft event: a player crafts an item through a CustomCrafting recipe.
package me.wolfyscript.customcrafting.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class CustomCraftEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final ItemStack result;

	public CustomCraftEvent(Player player, ItemStack result) {
		super(player);
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
