/*
 * Tests the MarriageMaster gift, hug, kiss and marry stages, each typed for 2 events, and the
 * requirement that a player be married. The marriage data for each player comes from the plugin
 * looked up by name. The marry test shows that one wedding counts for the bride, the groom and the
 * priest at once.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriageMasterPlugin;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.GiftEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HugEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.KissEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.MarryEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;

/** The MarriageMaster stages and requirement. */
class MarriageMasterTest {

	private static MarriagePlayer data(Player p) {
		// The plugin's player data is keyed by UUID. Both the events and the requirement work from
		// this data, not from the Bukkit player directly.
		return ((MarriageMasterPlugin) Bukkit.getPluginManager().getPlugin("MarriageMaster")).getPlayerData(p.getUniqueId());
	}

	@Test
	void gift() {
		Quest quest = quest("StageMarriageMasterGift", "2");
		Player p = startOn(quest, "giver");
		finishesAtSecond(p, quest, new GiftEvent(data(p)));
	}

	@Test
	void hug() {
		Quest quest = quest("StageMarriageMasterHug", "2");
		Player p = startOn(quest, "hugger");
		finishesAtSecond(p, quest, new HugEvent(data(p)));
	}

	@Test
	void kiss() {
		Quest quest = quest("StageMarriageMaterKiss", "2");
		Player p = startOn(quest, "kisser");
		finishesAtSecond(p, quest, new KissEvent(data(p)));
	}

	@Test
	void marryCountsForBothSpousesAndThePriest() {
		Quest quest = typed("StageMarriageMasterMarry", Language.EDITOR_MARRIAGEMASTERMARRY, "2");
		// All three take part in the wedding, so all three must have started the quest for it to
		// count.
		Player bride = startOn(quest, "bride"), groom = startOn(quest, "groom"), priest = startOn(quest, "priest");
		MarryEvent wedding = new MarryEvent(data(bride), data(groom), data(priest));
		fire(wedding);
		// After one wedding none of the three has finished, as each needs 2.
		assertFalse(finished(bride, quest) || finished(groom, quest) || finished(priest, quest));
		fire(wedding);
		// The same second wedding finishes the quest for all three together.
		assertTrue(finished(bride, quest) && finished(groom, quest) && finished(priest, quest));
	}

	@Test
	void playerMarriedRequirement() {
		AbstractRequirement requirement = object("RequirementMarriageMasterPlayerMarried", player("author"));
		Quest quest = saveAndLoad(quest("StageMarriageMasterHug", "2"), requirement);
		Player p = player("single"), partner = player("partner");
		assertFalse(quest.start(p));
		// A single player is refused, and the requirement's message is the last one sent.
		assertEquals(Language.REQUIREMENT_MARIAGEMASTERPLAYERMARRIED.toString(), last(p));
		// Marrying the partner through the plugin data is enough for the next start to succeed.
		data(p).marry(data(partner));
		assertTrue(quest.start(p));
	}

}
