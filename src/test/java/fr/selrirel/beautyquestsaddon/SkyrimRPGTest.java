/*
 * Checks the four SkyrimRPG shout stages. Each is made by an author typing the amount and, for the
 * by-name kinds, the shout name, and is finished by that many matching events.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import main.dartanman.skyrimshouts.events.custom.PlayerLearnShoutEvent;
import main.dartanman.skyrimshouts.events.custom.PlayerShoutEvent;

class SkyrimRPGTest {

	@Test
	void learnShoutCountsLearntShouts() {
		Quest quest = quest("StageSkyrimRPGPlayerLearnShout", player("author"), "2");
		Player p = startOn(quest, "srpgLearn");
		// The same learnt shout fired twice reaches the amount of 2, so repeats are counted.
		finishesAt(2, p, quest, () -> fire(new PlayerLearnShoutEvent(p, "FusRoDah")));
	}

	@Test
	void learnShoutByNameCountsTheNamedShout() {
		Quest quest = quest("StageSkyrimRPGPlayerLearnShoutByName", player("author"), "2", "FusRoDah");
		Player p = startOn(quest, "srpgLearnBy");
		finishesAt(2, p, quest, () -> fire(new PlayerLearnShoutEvent(p, "FusRoDah")));
	}

	@Test
	void shoutCountsShouts() {
		Player author = player("author");
		Quest quest = quest("StageSkyrimRPGPlayerShout", author, "3");
		// The amount prompt is the first message the author gets after picking the stage.
		assertEquals(Language.EDITOR_SKYRIMRPGPLAYERSHOUT.toString(), author.getMessages().get(0));
		Player p = startOn(quest, "srpgShout");
		finishesAt(3, p, quest, () -> fire(new PlayerShoutEvent(p, "FusRoDah")));
	}

	@Test
	void shoutByNameCountsTheNamedShout() {
		Quest quest = quest("StageSkyrimRPGPlayerShoutByName", player("author"), "2", "FusRoDah");
		Player p = startOn(quest, "srpgShoutBy");
		finishesAt(2, p, quest, () -> fire(new PlayerShoutEvent(p, "FusRoDah")));
	}

	@Test
	void refusedAnswerOtherPlayerAndOtherShout() {
		Player author = player("author");
		// The answer two is refused and 1 becomes the amount, so a single matching shout finishes
		// the quest.
		Quest quest = quest("StageSkyrimRPGPlayerShoutByName", author, "two", "1", "FusRoDah");
		assertTrue(author.getMessages().contains(Lang.NUMBER_INVALID.format("two")));
		Player p = startOn(quest, "srpgErrors");
		// Neither another player's shout nor a different shout counts, because finishesAt with 1
		// first checks that the quest is still unfinished.
		fire(new PlayerShoutEvent(player("srpgOther"), "FusRoDah"));
		fire(new PlayerShoutEvent(p, "YolToorShul"));
		finishesAt(1, p, quest, () -> fire(new PlayerShoutEvent(p, "FusRoDah")));
	}

}
