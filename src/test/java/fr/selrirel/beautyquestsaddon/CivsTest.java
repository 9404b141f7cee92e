/*
 * Drives the Civs experience and mana stages with events for a started player. Each test expects
 * the stage to finish only once the counted gains add up to the typed 10.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.redcastlemedia.multitallented.civs.events.GainExpEvent;
import org.redcastlemedia.multitallented.civs.events.ManaChangeEvent;
import org.redcastlemedia.multitallented.civs.events.ManaChangeEvent.ManaChangeReason;

import fr.skytasul.quests.structure.Quest;

/** The Civs stages: the gain that reaches the typed amount finishes them. */
class CivsTest {

	@Test
	void gainExp() {
		Quest quest = quest("StageCivsGainExp", "10");
		Player p = startOn(quest, "learner");
		fire(new GainExpEvent(p.getUniqueId(), 4));
		fire(new GainExpEvent(p.getUniqueId(), 4));
		// 4 + 4 = 8 leaves 2 to go, so finishesAt(1, …) expects this first event of 2 to finish
		// the quest.
		finishesAt(1, p, quest, () -> fire(new GainExpEvent(p.getUniqueId(), 2)));
	}

	@Test
	void gainManaBySpellCostDoesNotCount() {
		Quest quest = quest("StageCivsGainMana", "10");
		Player p = startOn(quest, "mage");
		fire(new ManaChangeEvent(p.getUniqueId(), 4, ManaChangeReason.NATURAL_REGEN));
		fire(new ManaChangeEvent(p.getUniqueId(), 4, ManaChangeReason.COMMAND));
		// Had the spell-cost gain of 9 counted, 4 + 4 + 9 would already pass 10. The quest stays
		// open, and the next regen of 2 brings the counted total to exactly 10.
		fire(new ManaChangeEvent(p.getUniqueId(), 9, ManaChangeReason.SPELL_COST));
		// Natural regen and command gains both count, so the total becomes 4 + 4 + 2 = 10.
		finishesAt(1, p, quest, () -> fire(new ManaChangeEvent(p.getUniqueId(), 2, ManaChangeReason.NATURAL_REGEN)));
	}

}
