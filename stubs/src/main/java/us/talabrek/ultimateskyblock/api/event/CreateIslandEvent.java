// Stand-in for uSkyBlock's CreateIslandEvent: a player creates an island.
package us.talabrek.ultimateskyblock.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class CreateIslandEvent extends PlayerEvent {

	private static final HandlerList handlers = new HandlerList();

	public CreateIslandEvent(Player player) {
		super(player);
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
