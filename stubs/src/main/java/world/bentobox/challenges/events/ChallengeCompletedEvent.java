// Stand-in for the BentoBox Challenges addon's ChallengeCompletedEvent: a player completed a challenge.
package world.bentobox.challenges.events;

import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChallengeCompletedEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final UUID playerUUID;

	/**
	 * The challenge id is ignored here, while the addon's event returns it from getChallengeID.
	 */
	public ChallengeCompletedEvent(String challengeID, UUID playerUUID) {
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
