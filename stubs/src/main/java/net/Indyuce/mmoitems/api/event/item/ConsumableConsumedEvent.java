// Stand-in for MMOItems' ConsumableConsumedEvent: a player consumes an MMOItems consumable.
package net.Indyuce.mmoitems.api.event.item;

import net.Indyuce.mmoitems.api.interaction.UseItem;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class ConsumableConsumedEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	private final UseItem useItem;

	public ConsumableConsumedEvent(Player player, UseItem useItem) {
		super(player);
		this.useItem = useItem;
	}

	public UseItem getUseItem() {
		return useItem;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
