/*
 * Tests the Heroes class and level requirements and the experience reward, using the hero that the
 * plugin's character manager keeps for each player. Requirements are checked by starting the
 * quest, which must be refused with a message, and then by testing the requirement once the hero
 * is changed.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.herocraftonline.heroes.Heroes;
import com.herocraftonline.heroes.characters.Hero;
import com.herocraftonline.heroes.characters.classes.HeroClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class HeroesTest {

	private static Hero hero(Player p) {
		// Looks up the Heroes plugin by name and asks its character manager for the player's hero.
		// Because every test calls this again, later calls are expected to return the same hero
		// state.
		return ((Heroes) Bukkit.getPluginManager().getPlugin("Heroes")).getCharacterManager().getHero(p);
	}

	@Test
	void classRequirement() {
		Quest quest = questWith("RequirementHeroesClass", "Paladin");
		Player p = player("heroesClass");
		hero(p).setHeroClass(new HeroClass("Ranger"));
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_MMOCORECLASSE.toString(), last(p));
		// A lowercase "paladin" satisfies the typed "Paladin", so the class name is matched
		// without regard to case.
		hero(p).setHeroClass(new HeroClass("paladin"));
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void levelRequirementOnTheCurrentClass() {
		Quest quest = questWith("RequirementHeroesLevel", "6");
		Player p = player("heroesLevel");
		HeroClass ranger = new HeroClass("Ranger");
		// Level 6 is stored for Ranger, but Ranger is not yet the hero's current class, so the
		// start is refused.
		hero(p).setLevel(ranger, 6);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_HEROESLEVEL.toString(), last(p));
		hero(p).setHeroClass(ranger);
		// Once Ranger is the current class its level 6 meets the typed 6, which shows the level is
		// read from the current class.
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void expReward() {
		Quest quest = questWith("RewardHeroesEXP", "12.5");
		Player p = player("heroesExp");
		Hero hero = hero(p);
		assertEquals(Arrays.asList("12.5 " + Lang.Exp), give(quest, p));
		// The 12.5 is credited to the hero's current class.
		assertEquals(12.5, hero.getExperience(hero.getHeroClass()));
	}

}
