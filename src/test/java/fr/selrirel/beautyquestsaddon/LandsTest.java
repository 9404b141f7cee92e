package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import me.angeschossen.lands.api.events.LandCreateEvent;
import me.angeschossen.lands.api.events.LandInvitePlayerEvent;
import me.angeschossen.lands.api.land.Land;
import me.angeschossen.lands.api.player.LandPlayer;

/** The Lands stages. */
class LandsTest {

	private static Quest quest(String type) {
		Player author = player("author");
		StageCreation<?> creation = create(type, author);
		author.chat("2");
		return saveAndLoad(creation);
	}

	private static void finishesAtSecond(Quest quest, Player p, Event event) {
		fire(event);
		assertFalse(finished(p, quest));
		fire(event);
		assertTrue(finished(p, quest));
	}

	@Test
	void createLand() {
		Quest quest = quest("StageLandsCreate");
		Player p = startOn(quest, "landlord");
		finishesAtSecond(quest, p, new LandCreateEvent(new LandPlayer(p)));
	}

	@Test
	void invitePlayerCountsForTheLandOwner() {
		Quest quest = quest("StageLandsInvitePlayer");
		Player p = startOn(quest, "owner");
		finishesAtSecond(quest, p, new LandInvitePlayerEvent(new Land(p.getUniqueId())));
	}

}
