// Stand-in for MMOItems' PlayerUseCraftingStationEvent: a player uses a crafting station, with the item it gives.
package net.Indyuce.mmoitems.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerUseCraftingStationEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final ItemStack result;

	public PlayerUseCraftingStationEvent(Player player, ItemStack result) {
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
