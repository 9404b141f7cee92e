package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;
import su.nightexpress.quantumrpg.api.QuantumAPI;
import su.nightexpress.quantumrpg.modules.list.classes.ClassManager;
import su.nightexpress.quantumrpg.modules.list.classes.api.UserClassData;

class QuantumRPGTest {

	private static final Player author = player("qrpgAuthor");
	private static final ClassManager classes = QuantumAPI.getModuleManager().getClassManager();
	private static int nextId = 1100;

	private static QuestObject create(String id) {
		return new QuestObjectGUI<QuestObject>(author).create(id.startsWith("Reward") ? QuestsAPI.getRewards().getByID(id) : QuestsAPI.getRequirements().getByID(id));
	}

	/** A quest with the object in it, saved and loaded again. */
	private static Quest reload(QuestObject object) {
		Quest quest = new Quest(nextId++, "QuantumRPG");
		if (object instanceof AbstractReward) quest.getEndRewards().add((AbstractReward) object);
		else quest.getRequirements().add((AbstractRequirement) object);
		return saveAndLoad(quest);
	}

	/** The author creates the object in the editor, typing the answers; its quest is saved and loaded. */
	private static Quest quest(String id, String... answers) {
		QuestObject object = create(id);
		for (String answer : answers) author.chat(answer);
		return reload(object);
	}

	/** A player of the class, with its class data. */
	private static Player classed(String name, String classId) {
		Player p = player(name);
		classes.setPlayerClass(p, classId);
		return p;
	}

	private static UserClassData data(Player p) {
		return classes.getUserData(p);
	}

	private static List<String> give(Quest quest, Player p) {
		return quest.getEndRewards().get(0).give(p);
	}

	private static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	@Test
	void levelRequirement() {
		Quest quest = quest("RequirementQuantumRPGLevel", "5");
		Player p = classed("qrpgLevel", "mage");
		data(p).setLevel(4);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_QUANTUMRPGLEVEL.toString(), last(p));
		data(p).setLevel(5);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void classeRequirement() {
		Quest quest = quest("RequirementQuantumRPGClasse", "Mage");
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
		Quest quest = quest("RewardQuantumRPGAspectPoints", "3");
		Player p = classed("qrpgAspect", "mage");
		assertEquals(Arrays.asList("3 " + Language.REWARD_QUANTUMRPGASPECTPOINTS), give(quest, p));
		assertEquals(3, data(p).getAspectPoints());
	}

	@Test
	void expReward() {
		Quest quest = quest("RewardQuantumRPGEXP", "50");
		Player p = classed("qrpgExp", "mage");
		assertEquals(Arrays.asList("50 " + Lang.Exp), give(quest, p));
		assertEquals(50, data(p).getExp());
	}

	@Test
	void manaReward() {
		Quest quest = quest("RewardQuantumRPGMana", "7");
		Player p = classed("qrpgMana", "mage");
		data(p).setMana(3);
		assertEquals(Arrays.asList("7 " + Language.REWARD_QUANTUMRPGMANA), give(quest, p));
		assertEquals(10, data(p).getMana());
	}

	@Test
	void skillRewardAsksLevelThenSkill() {
		classes.registerSkill(() -> "fireball");
		QuestObject reward = create("RewardQuantumRPGSkill");
		assertEquals(Language.EDITOR_QUANTUMRPGSKILLLEVEL.toString(), last(author));
		author.chat("2");
		assertEquals(Utils.format(Language.EDITOR_QUANTUMRPGSKILL.toString(), (Object) null), last(author));
		author.chat("fireball");
		Quest quest = reload(reward);
		Player p = classed("qrpgSkill", "mage");
		assertEquals(Arrays.asList("2 " + Language.REWARD_QUANTUMRPGSKILL), give(quest, p));
		assertEquals(2, data(p).getSkillLevel("fireball"));
	}

	@Test
	void skillPointsReward() {
		Quest quest = quest("RewardQuantumRPGSkillPoints", "4");
		Player p = classed("qrpgSkillPoints", "mage");
		assertEquals(Arrays.asList("4 " + Language.REWARD_QUANTUMRPGSKILLPOINTS), give(quest, p));
		assertEquals(4, data(p).getSkillPoints());
	}

	@Test
	void editorKeepsWaitingAfterAWord() {
		AbstractRequirement requirement = (AbstractRequirement) create("RequirementQuantumRPGLevel");
		author.chat("five");
		assertEquals(Lang.NUMBER_INVALID.format("five"), last(author));
		author.chat("5");
		Player p = classed("qrpgWaiting", "mage");
		data(p).setLevel(4);
		assertFalse(requirement.test(p));
		data(p).setLevel(5);
		assertTrue(requirement.test(p));
	}

}
