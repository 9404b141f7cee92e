/*
 * Drives the McRPG quest stages by firing McRPG events for a started player. Each test builds a
 * quest of one stage type from the author's typed answers, starts a player on it and checks that
 * the stage ends at the expected firing. Unlock and upgrade stages count events, the by-ability
 * forms count only the named ability, and the experience stage sums the gained amounts.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import us.eunoians.mcrpg.api.events.mcrpg.AbilityUnlockEvent;
import us.eunoians.mcrpg.api.events.mcrpg.AbilityUpgradeEvent;
import us.eunoians.mcrpg.api.events.mcrpg.McRPGPlayerExpGainEvent;
import us.eunoians.mcrpg.players.McRPGPlayer;

class McRPGTest {

	/**
	 * Wraps the Bukkit player in a new McRPGPlayer on each call, so every event carries its own
	 * wrapper around the same player.
	 */
	private static AbilityUnlockEvent unlock(Player p, String ability) {
		return new AbilityUnlockEvent(new McRPGPlayer(p), ability);
	}

	private static AbilityUpgradeEvent upgrade(Player p, String ability) {
		return new AbilityUpgradeEvent(new McRPGPlayer(p), ability);
	}

	@Test
	void abilityUnlockCountsUnlocks() {
		Quest quest = quest("StageMcRPGAbilityUnlock", player("author"), "2");
		Player p = startOn(quest, "mcrpgUnlock");
		finishesAt(2, p, quest, () -> fire(unlock(p, "Bleed")));
	}

	@Test
	void abilityUnlockByAbilityCountsTheNamedAbility() {
		Quest quest = quest("StageMcRPGAbilityUnlockByAbility", player("author"), "2", "Bleed");
		Player p = startOn(quest, "mcrpgUnlockBy");
		finishesAt(2, p, quest, () -> fire(unlock(p, "Bleed")));
	}

	@Test
	void abilityUpgradeCountsUpgrades() {
		Quest quest = quest("StageMcRPGAbilityUpgrade", player("author"), "3");
		Player p = startOn(quest, "mcrpgUpgrade");
		finishesAt(3, p, quest, () -> fire(upgrade(p, "Bleed")));
	}

	@Test
	void abilityUpgradeByAbilityCountsTheNamedAbility() {
		Quest quest = quest("StageMcRPGAbilityUpgradeByAbility", player("author"), "2", "Bleed");
		Player p = startOn(quest, "mcrpgUpgradeBy");
		finishesAt(2, p, quest, () -> fire(upgrade(p, "Bleed")));
	}

	@Test
	void playerExpGainCountsTheGainedExperience() {
		Player author = player("author");
		Quest quest = quest("StageMcRPGPlayerExpGain", author, "100");
		assertEquals(Language.EDITOR_MCRPGPLAYEREXPGAIN.toString(), author.getMessages().get(0));
		Player p = startOn(quest, "mcrpgExp");
		// With a target of 100 and 40 per event, the total runs 40, 80, 120, so the third event is
		// the first to reach the target.
		finishesAt(3, p, quest, () -> fire(new McRPGPlayerExpGainEvent(new McRPGPlayer(p), 40)));
	}

	@Test
	void refusedAnswerOtherPlayerAndOtherAbility() {
		Player author = player("author");
		// The answer "two" is refused with the invalid-number message, so "1" becomes the target
		// and "Bleed" the ability.
		Quest quest = quest("StageMcRPGAbilityUnlockByAbility", author, "two", "1", "Bleed");
		assertTrue(author.getMessages().contains(Lang.NUMBER_INVALID.format("two")));
		Player p = startOn(quest, "mcrpgErrors");
		// Neither another player's unlock nor the lower-case "bleed" counts, so with a target of 1
		// the quest still ends only at the first exact "Bleed" unlock by p.
		fire(unlock(player("mcrpgOther"), "Bleed"));
		fire(unlock(p, "bleed"));
		finishesAt(1, p, quest, () -> fire(unlock(p, "Bleed")));
	}

}
