package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.redcastlemedia.multitallented.civs.events.GainExpEvent;
import org.redcastlemedia.multitallented.civs.events.ManaChangeEvent;
import org.redcastlemedia.multitallented.civs.events.ManaChangeEvent.ManaChangeReason;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;

/** The Civs stages: the gain that reaches the typed amount finishes them. */
class CivsTest {

	private static Quest quest(String type) {
		Player author = player("author");
		StageCreation<?> creation = create(type, author);
		author.chat("10");
		return saveAndLoad(creation);
	}

	@Test
	void gainExp() {
		Quest quest = quest("StageCivsGainExp");
		Player p = startOn(quest, "learner");
		fire(new GainExpEvent(p.getUniqueId(), 4));
		fire(new GainExpEvent(p.getUniqueId(), 4));
		assertFalse(finished(p, quest));
		fire(new GainExpEvent(p.getUniqueId(), 2));
		assertTrue(finished(p, quest));
	}

	@Test
	void gainManaBySpellCostDoesNotCount() {
		Quest quest = quest("StageCivsGainMana");
		Player p = startOn(quest, "mage");
		fire(new ManaChangeEvent(p.getUniqueId(), 4, ManaChangeReason.NATURAL_REGEN));
		fire(new ManaChangeEvent(p.getUniqueId(), 4, ManaChangeReason.COMMAND));
		fire(new ManaChangeEvent(p.getUniqueId(), 9, ManaChangeReason.SPELL_COST));
		assertFalse(finished(p, quest));
		fire(new ManaChangeEvent(p.getUniqueId(), 2, ManaChangeReason.NATURAL_REGEN));
		assertTrue(finished(p, quest));
	}

}
