/*
 * Checks the Towny town and nation stages and the rank and has-town requirements. Towny residents
 * are made in its data source under the same names as the test players, and each requirement quest
 * wraps a one-town stage.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.event.NewNationEvent;
import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;

/** The Towny stages and requirements. */
class TownyTest {

	private static Resident resident(String name) {
		return TownyAPI.getInstance().getDataSource().newResident(name);
	}

	/** A quest of one town stage, requiring what the author made in the requirement's editor. */
	private static Quest requiring(Player author, String id, String... answers) {
		AbstractRequirement requirement = object(id, author, answers);
		return saveAndLoad(quest("StageTownyCreateTown", "1"), requirement);
	}

	@Test
	void createTown() {
		Quest quest = quest("StageTownyCreateTown", "2");
		Player p = startOn(quest, "founder");
		Resident mayor = resident("founder");
		// The lambda builds a new town with the founder as mayor on each run, and two such events
		// finish the stage.
		finishesAt(2, p, quest, () -> fire(new NewTownEvent(new Town(mayor))));
	}

	@Test
	void createNation() {
		Quest quest = quest("StageTownyCreateNation", "2");
		Player p = startOn(quest, "king");
		Resident king = resident("king");
		finishesAt(2, p, quest, () -> fire(new NewNationEvent(new Nation(new Town(king)))));
	}

	@Test
	void townRankRequirement() {
		Player author = player("author");
		Quest quest = requiring(author, "RequirementTownyRank", "assistant");
		// contains is used rather than the last message, since only whether the rank prompt was
		// shown is checked.
		assertTrue(author.getMessages().contains(Language.EDITOR_TOWNYHASRANK.toString()));
		Player p = player("helper");
		Resident resident = resident("helper");
		// A town without the typed rank still fails the rank requirement, and adding assistant
		// then lets the quest start.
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
		// The requirement fails with no resident at all, fails again with a resident of no town,
		// and passes once that resident has a town.
		assertFalse(quest.start(p));
		Resident resident = resident("settler");
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_TOWNYHASTOWN.toString(), last(p));
		new Town(resident);
		assertTrue(quest.start(p));
	}

}
