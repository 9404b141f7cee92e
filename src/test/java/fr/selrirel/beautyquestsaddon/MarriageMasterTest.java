package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.Test;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriageMasterPlugin;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.GiftEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HugEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.KissEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.MarryEvent;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;

/** The MarriageMaster stages and requirement. */
class MarriageMasterTest {

	private static Quest quest(String type) {
		Player author = player("author");
		StageCreation<?> creation = create(type, author);
		author.chat("2");
		return saveAndLoad(creation);
	}

	private static MarriagePlayer data(Player p) {
		return ((MarriageMasterPlugin) Bukkit.getPluginManager().getPlugin("MarriageMaster")).getPlayerData(p.getUniqueId());
	}

	private static void finishesAtSecond(Quest quest, Player p, Event event) {
		fire(event);
		assertFalse(finished(p, quest));
		fire(event);
		assertTrue(finished(p, quest));
	}

	@Test
	void gift() {
		Quest quest = quest("StageMarriageMasterGift");
		Player p = startOn(quest, "giver");
		finishesAtSecond(quest, p, new GiftEvent(data(p)));
	}

	@Test
	void hug() {
		Quest quest = quest("StageMarriageMasterHug");
		Player p = startOn(quest, "hugger");
		finishesAtSecond(quest, p, new HugEvent(data(p)));
	}

	@Test
	void kiss() {
		Quest quest = quest("StageMarriageMaterKiss");
		Player p = startOn(quest, "kisser");
		finishesAtSecond(quest, p, new KissEvent(data(p)));
	}

	@Test
	void marryCountsForBothSpousesAndThePriest() {
		Quest quest = quest("StageMarriageMasterMarry");
		Player bride = startOn(quest, "bride"), groom = startOn(quest, "groom"), priest = startOn(quest, "priest");
		MarryEvent wedding = new MarryEvent(data(bride), data(groom), data(priest));
		fire(wedding);
		assertFalse(finished(bride, quest) || finished(groom, quest) || finished(priest, quest));
		fire(wedding);
		assertTrue(finished(bride, quest) && finished(groom, quest) && finished(priest, quest));
	}

	@Test
	void playerMarriedRequirement() {
		Player author = player("author");
		AbstractRequirement requirement = new QuestObjectGUI<AbstractRequirement>(author).create(QuestsAPI.getRequirements().getByID("RequirementMarriageMasterPlayerMarried"));
		Quest quest = quest("StageMarriageMasterHug");
		quest.getRequirements().add(requirement);
		quest = saveAndLoad(quest);
		Player p = player("single"), partner = player("partner");
		assertFalse(quest.start(p));
		List<String> messages = p.getMessages();
		assertEquals(Language.REQUIREMENT_MARIAGEMASTERPLAYERMARRIED.toString(), messages.get(messages.size() - 1));
		data(p).marry(data(partner));
		assertTrue(quest.start(p));
	}

}
