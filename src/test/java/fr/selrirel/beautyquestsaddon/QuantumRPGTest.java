/*
 * Drives the addon's QuantumRPG requirements and rewards against the class manager's per-player
 * data. Each test gives a player a class, sets or reads that player's class data, and checks a
 * requirement's result or a reward's returned lines and effect. The skill reward and the
 * word-answer test also go through the author's chat prompts.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;
import su.nightexpress.quantumrpg.api.QuantumAPI;
import su.nightexpress.quantumrpg.modules.list.classes.ClassManager;
import su.nightexpress.quantumrpg.modules.list.classes.api.UserClassData;

class QuantumRPGTest {

	/**
	 * The class manager is fetched once for the class; every test reads and writes player data
	 * through it.
	 */
	private static final ClassManager classes = QuantumAPI.getModuleManager().getClassManager();

	/** A player of the class, with its class data. */
	private static Player classed(String name, String classId) {
		Player p = player(name);
		classes.setPlayerClass(p, classId);
		return p;
	}

	private static UserClassData data(Player p) {
		return classes.getUserData(p);
	}

	@Test
	void levelRequirement() {
		Quest quest = questWith("RequirementQuantumRPGLevel", "5");
		Player p = classed("qrpgLevel", "mage");
		// At one level below the typed 5, the start is refused and the requirement's message is
		// the player's last one; at level 5 the requirement passes.
		data(p).setLevel(4);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_QUANTUMRPGLEVEL.toString(), last(p));
		data(p).setLevel(5);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void classeRequirement() {
		Quest quest = questWith("RequirementQuantumRPGClasse", "Mage");
		// The typed class is "Mage" while the class id set is "mage". Once the player is switched
		// from rogue to mage, both the requirement and its clone pass, showing that the clone
		// keeps the typed class.
		Player p = classed("qrpgClasse", "rogue");
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_QUANTUMRPGCLASSE.toString(), last(p));
		classes.setPlayerClass(p, "mage");
		AbstractRequirement requirement = quest.getRequirements().get(0);
		assertTrue(requirement.test(p));
		assertTrue(requirement.clone().test(p));
	}

	@Test
	void aspectPointsReward() {
		Quest quest = questWith("RewardQuantumRPGAspectPoints", "3");
		Player p = classed("qrpgAspect", "mage");
		assertEquals(Arrays.asList("3 " + Language.REWARD_QUANTUMRPGASPECTPOINTS), give(quest, p));
		assertEquals(3, data(p).getAspectPoints());
	}

	@Test
	void expReward() {
		Quest quest = questWith("RewardQuantumRPGEXP", "50");
		Player p = classed("qrpgExp", "mage");
		assertEquals(Arrays.asList("50 " + Lang.Exp), give(quest, p));
		assertEquals(50, data(p).getExp());
	}

	@Test
	void manaReward() {
		Quest quest = questWith("RewardQuantumRPGMana", "7");
		Player p = classed("qrpgMana", "mage");
		data(p).setMana(3);
		assertEquals(Arrays.asList("7 " + Language.REWARD_QUANTUMRPGMANA), give(quest, p));
		// Mana set to 3 before a reward of 7 ends at 10, so the reward adds to the current mana
		// rather than replacing it.
		assertEquals(10, data(p).getMana());
	}

	@Test
	void skillRewardAsksLevelThenSkill() {
		classes.registerSkill(() -> "fireball");
		QuestObject reward = object("RewardQuantumRPGSkill", author);
		assertEquals(Language.EDITOR_QUANTUMRPGSKILLLEVEL.toString(), last(author));
		author.chat("2");
		// The skill prompt is formatted with a null argument. After "2" and "fireball" are typed,
		// the reward is reloaded and gives skill level 2.
		assertEquals(Utils.format(Language.EDITOR_QUANTUMRPGSKILL.toString(), (Object) null), last(author));
		author.chat("fireball");
		Quest quest = reload(reward);
		Player p = classed("qrpgSkill", "mage");
		assertEquals(Arrays.asList("2 " + Language.REWARD_QUANTUMRPGSKILL), give(quest, p));
		assertEquals(2, data(p).getSkillLevel("fireball"));
	}

	@Test
	void skillPointsReward() {
		Quest quest = questWith("RewardQuantumRPGSkillPoints", "4");
		Player p = classed("qrpgSkillPoints", "mage");
		assertEquals(Arrays.asList("4 " + Language.REWARD_QUANTUMRPGSKILLPOINTS), give(quest, p));
		assertEquals(4, data(p).getSkillPoints());
	}

	@Test
	void editorKeepsWaitingAfterAWord() {
		AbstractRequirement requirement = object("RequirementQuantumRPGLevel", author);
		author.chat("five");
		// The word "five" gets the invalid-number message and the prompt keeps waiting, so the
		// later "5" becomes the required level: level 4 fails and level 5 passes.
		assertEquals(Lang.NUMBER_INVALID.format("five"), last(author));
		author.chat("5");
		Player p = classed("qrpgWaiting", "mage");
		data(p).setLevel(4);
		assertFalse(requirement.test(p));
		data(p).setLevel(5);
		assertTrue(requirement.test(p));
	}

}
