// Stand-in for BentoBox's IslandCreateEvent: an island just created, and the player who created it.
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import world.bentobox.bentobox.database.objects.Island;

public class IslandCreateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final UUID playerUUID;

	/**
	 * Ignores the island, unlike BentoBox, which keeps it.
	 */
	public IslandCreateEvent(Island island, UUID playerUUID) {
		this.playerUUID = playerUUID;
	}

	public UUID getPlayerUUID() {
		return playerUUID;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
