package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.skills.abilities.eidolon.EidolonForm;
import org.skills.api.SkillsAPI;
import org.skills.data.managers.SkilledPlayer;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class SkillsProTest {

	private static final Player author = player("skillsAuthor");
	private static int nextId = 1200;

	private static QuestObject create(String id) {
		return new QuestObjectGUI<QuestObject>(author).create(id.startsWith("Reward") ? QuestsAPI.getRewards().getByID(id) : QuestsAPI.getRequirements().getByID(id));
	}

	/** A quest with the object in it, saved and loaded again. */
	private static Quest reload(QuestObject object) {
		Quest quest = new Quest(nextId++, "SkillsPro");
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

	private static List<String> give(Quest quest, Player p) {
		return quest.getEndRewards().get(0).give(p);
	}

	private static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	private static SkilledPlayer skilled(Player p) {
		return SkillsAPI.getSkilledPlayer(p);
	}

	@Test
	void levelRequirement() {
		Quest quest = quest("RequirementSkillsProLevel", "10");
		Player p = player("skillsLevel");
		skilled(p).setLevel(9);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_SKILLSPROLEVEL.toString(), last(p));
		skilled(p).setLevel(10);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void soulsRequirement() {
		Quest quest = quest("RequirementSkillsProSouls", "20");
		Player p = player("skillsSouls");
		skilled(p).addSouls(19);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_SKILLSPROLEVEL.toString(), last(p));
		skilled(p).addSouls(1);
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void eidolonFormRequirement() {
		Quest quest = quest("RequirementSkillsProEidolonForm", "dark");
		Player p = player("skillsForm");
		skilled(p).setForm(EidolonForm.LIGHT);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_QUANTUMRPGCLASSE.toString(), last(p));
		skilled(p).setForm(EidolonForm.DARK);
		AbstractRequirement requirement = quest.getRequirements().get(0);
		assertTrue(requirement.test(p));
		assertTrue(requirement.clone().test(p));
	}

	@Test
	void expReward() {
		Quest quest = quest("RewardSkillsPro", "0", "30");
		assertEquals(Lang.NUMBER_ZERO.toString(), last(author));
		Player p = player("skillsExp");
		assertEquals(Arrays.asList("30 " + Lang.Exp), give(quest, p));
		assertEquals(30, skilled(p).getXP());
	}

	@Test
	void soulsReward() {
		Quest quest = quest("RewardSkillsProSoulsPoints", "12");
		Player p = player("skillsSoulsReward");
		assertEquals(Arrays.asList("12 " + Language.REWARD_SKILLSPROSOULSPOINTS), give(quest, p));
		assertEquals(12, skilled(p).getSouls());
	}

}
