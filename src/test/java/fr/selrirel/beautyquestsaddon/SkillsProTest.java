/*
 * Checks the SkillsPro requirements and rewards, each made by the shared author in its editor and
 * reloaded into a quest of no stage. A requirement blocks quest.start and sends its message, then
 * passes once the player's SkillsPro data reaches the typed value.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.skills.abilities.eidolon.EidolonForm;
import org.skills.api.SkillsAPI;
import org.skills.data.managers.SkilledPlayer;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class SkillsProTest {

	private static SkilledPlayer skilled(Player p) {
		return SkillsAPI.getSkilledPlayer(p);
	}

	@Test
	void levelRequirement() {
		Quest quest = questWith("RequirementSkillsProLevel", "10");
		Player p = player("skillsLevel");
		// One below the typed 10 fails, and setting exactly 10 then passes, so the bound is
		// inclusive.
		skilled(p).setLevel(9);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_SKILLSPROLEVEL.toString(), last(p));
		skilled(p).setLevel(10);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void soulsRequirement() {
		Quest quest = questWith("RequirementSkillsProSouls", "20");
		Player p = player("skillsSouls");
		// Souls add up: 19 fails against 20, and one more makes exactly 20, which passes.
		skilled(p).addSouls(19);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_SKILLSPROSOULS.toString(), last(p));
		skilled(p).addSouls(1);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void eidolonFormRequirement() {
		Quest quest = questWith("RequirementSkillsProEidolonForm", "dark");
		Player p = player("skillsForm");
		skilled(p).setForm(EidolonForm.LIGHT);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_QUANTUMRPGCLASSE.toString(), last(p));
		skilled(p).setForm(EidolonForm.DARK);
		AbstractRequirement requirement = quest.getRequirements().get(0);
		assertTrue(requirement.test(p));
		// The clone keeps the typed form, since it also passes for the same player.
		assertTrue(requirement.clone().test(p));
	}

	@Test
	void expReward() {
		Quest quest = questWith("RewardSkillsPro", "0", "30");
		// The first answer, 0, is refused with the zero message before 30 is taken.
		assertEquals(Lang.NUMBER_ZERO.toString(), last(author));
		Player p = player("skillsExp");
		// give returns the lines shown to the player, here the amount followed by the experience
		// word.
		assertEquals(Arrays.asList("30 " + Lang.Exp), give(quest, p));
		assertEquals(30, skilled(p).getXP());
	}

	@Test
	void soulsReward() {
		Quest quest = questWith("RewardSkillsProSoulsPoints", "12");
		Player p = player("skillsSoulsReward");
		assertEquals(Arrays.asList("12 " + Language.REWARD_SKILLSPROSOULSPOINTS), give(quest, p));
		assertEquals(12, skilled(p).getSouls());
	}

}
