package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.event.NewNationEvent;
import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;

/** The Towny stages and requirements. */
class TownyTest {

	private static Quest quest(String type, String answer) {
		Player author = player("author");
		StageCreation<?> creation = create(type, author);
		author.chat(answer);
		return saveAndLoad(creation);
	}

	private static Resident resident(String name) {
		return TownyAPI.getInstance().getDataSource().newResident(name);
	}

	/** A quest of one town stage, requiring what the author made in the requirement's editor. */
	private static Quest requiring(Player author, String id, String... answers) {
		AbstractRequirement requirement = new QuestObjectGUI<AbstractRequirement>(author).create(QuestsAPI.getRequirements().getByID(id));
		for (String answer : answers) author.chat(answer);
		Quest quest = quest("StageTownyCreateTown", "1");
		quest.getRequirements().add(requirement);
		return saveAndLoad(quest);
	}

	private static String last(Player p) {
		List<String> messages = p.getMessages();
		return messages.get(messages.size() - 1);
	}

	@Test
	void createTown() {
		Quest quest = quest("StageTownyCreateTown", "2");
		Player p = startOn(quest, "founder");
		Resident mayor = resident("founder");
		fire(new NewTownEvent(new Town(mayor)));
		assertFalse(finished(p, quest));
		fire(new NewTownEvent(new Town(mayor)));
		assertTrue(finished(p, quest));
	}

	@Test
	void createNation() {
		Quest quest = quest("StageTownyCreateNation", "2");
		Player p = startOn(quest, "king");
		Resident king = resident("king");
		fire(new NewNationEvent(new Nation(new Town(king))));
		assertFalse(finished(p, quest));
		fire(new NewNationEvent(new Nation(new Town(king))));
		assertTrue(finished(p, quest));
	}

	@Test
	void townRankRequirement() {
		Player author = player("author");
		Quest quest = requiring(author, "RequirementTownyRank", "assistant");
		assertTrue(author.getMessages().contains(Language.EDITOR_TOWNYHASRANK.toString()));
		Player p = player("helper");
		Resident resident = resident("helper");
		new Town(resident);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_TOWNYHASRANK.toString(), last(p));
		resident.addTownRank("assistant");
		assertTrue(quest.start(p));
	}

	@Test
	void hasTownRequirement() {
		Quest quest = requiring(player("author"), "RequirementTownyHasTown");
		Player p = player("settler");
		assertFalse(quest.start(p));
		Resident resident = resident("settler");
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_TOWNYHASTOWN.toString(), last(p));
		new Town(resident);
		assertTrue(quest.start(p));
	}

}
