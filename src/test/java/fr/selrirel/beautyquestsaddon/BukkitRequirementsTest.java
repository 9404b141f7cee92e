/*
 * Tests the Bukkit requirements. The author creates each requirement and must type a valid number,
 * then the requirement is checked just below the typed target and at it. The food-level case also
 * saves and reloads a quest carrying the requirement and checks that the quest refuses to start
 * below the target and sends the reason.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.DoubleConsumer;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class BukkitRequirementsTest {

	/** The author creates the requirement and types the target 10 (after a refused word). */
	private static AbstractRequirement requirement(String id, Language help) {
		Player author = player("author");
		AbstractRequirement req = object(id, author);
		// The editor's help message must be the last thing the author received when the
		// requirement is created.
		assertEquals(help.toString(), last(author));
		author.chat("ten");
		// A non-number is answered with NUMBER_INVALID naming the input, and the prompt stays open
		// for "10".
		assertEquals(Lang.NUMBER_INVALID.format("ten"), last(author));
		author.chat("10");
		return req;
	}

	/** Refused below the target with its reason, met at it. */
	private static void refusesBelowTarget(AbstractRequirement req, Language reason, Player p, DoubleConsumer set) {
		set.accept(9);
		assertFalse(req.test(p));
		req.sendReason(p);
		assertEquals(reason.toString(), last(p));
		set.accept(10);
		assertTrue(req.test(p));
	}

	@Test
	void worldTime() {
		Player p = player("early");
		// Time is set in ticks, 9 and then 10, on the world the player is in.
		refusesBelowTarget(requirement("RequirementWorldTime", Language.EDITOR_WORLDTIME), Language.REQUIREMENT_WORLDTIME, p,
				t -> p.getWorld().setTime((long) t));
	}

	@Test
	void foodLevelRefusesTheQuestStartWithItsReason() {
		Quest quest = saveAndLoad(create("StageWriteYourName", player("author")), requirement("RequirementFoodLevel", Language.EDITOR_FOODLEVEL));
		Player p = player("hungry");
		p.setFoodLevel(9);
		// A refused start returns false and leaves the requirement's reason as the player's last
		// message.
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_FOODLEVEL.toString(), last(p));
		p.setFoodLevel(10);
		assertTrue(quest.start(p));
	}

	@Test
	void health() {
		Player p = player("hurt");
		refusesBelowTarget(requirement("RequirementHealth", Language.EDITOR_HEALTH), Language.REQUIREMENT_HEALTH, p, p::setHealth);
	}

	@Test
	void maxHealth() {
		Player p = player("frail");
		refusesBelowTarget(requirement("RequirementMaxHealth", Language.EDITOR_MAXHEALTH), Language.REQUIREMENT_MAXHEALTH, p,
				h -> p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(h));
	}

}
