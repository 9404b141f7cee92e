/*
 * Checks that the Lands stages count land creations and player invitations for the player who owns
 * the land, finishing at the second.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import me.angeschossen.lands.api.events.LandCreateEvent;
import me.angeschossen.lands.api.events.LandInvitePlayerEvent;
import me.angeschossen.lands.api.land.Land;
import me.angeschossen.lands.api.player.LandPlayer;

/** The Lands stages. */
class LandsTest {

	@Test
	void createLand() {
		Quest quest = quest("StageLandsCreate", "2");
		Player p = startOn(quest, "landlord");
		// The event names the creator only through its land player, which wraps the started
		// player.
		finishesAtSecond(p, quest, new LandCreateEvent(new LandPlayer(p)));
	}

	@Test
	void invitePlayerCountsForTheLandOwner() {
		Quest quest = quest("StageLandsInvitePlayer", "2");
		Player p = startOn(quest, "owner");
		// The invite event carries only a land whose owner is the player's UUID, so the owner is
		// the one credited.
		finishesAtSecond(p, quest, new LandInvitePlayerEvent(new Land(p.getUniqueId())));
	}

}
