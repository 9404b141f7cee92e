package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import com.blutkrone.AbstractRPGCore.AbstractCore;
import com.blutkrone.AbstractRPGCore.Module.Management.LevelModule;
import com.blutkrone.craftrpgcore.CraftRPGCore;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class CraftRPGCoreTest {

	private static final Player author = player("rpgcoreAuthor");
	private static int nextId = 1300;

	private static QuestObject create(String id) {
		return new QuestObjectGUI<QuestObject>(author).create(id.startsWith("Reward") ? QuestsAPI.getRewards().getByID(id) : QuestsAPI.getRequirements().getByID(id));
	}

	/** A quest with the object in it, saved and loaded again. */
	private static Quest reload(QuestObject object) {
		Quest quest = new Quest(nextId++, "CraftRPGCore");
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

	/** A player wrapped by the core. */
	private static CraftPlayerWrapper wrapped(String name) {
		CraftPlayerWrapper wrap = new CraftPlayerWrapper(player(name));
		CraftRPGCore.inst().getInternalCore().register(wrap);
		return wrap;
	}

	/** The requirement typed in the editor refuses the player below the answer, with its reason, and accepts at it. */
	private static void below(String id, String answer, Language reason, CraftPlayerWrapper wrap, Runnable reach) {
		Quest quest = quest(id, answer);
		Player p = wrap.getHandle().getHandle();
		assertFalse(quest.start(p));
		assertEquals(reason.toString(), last(p));
		reach.run();
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void levelRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreLevel");
		wrap.setLevel(7);
		below("RequirementRPGCoreLevel", "8", Language.REQUIREMENT_RPGCORELEVEL, wrap, () -> wrap.setLevel(8));
	}

	@Test
	void manaRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreMana");
		wrap.getMana().setRemaining(2.25);
		below("RequirementRPGCoreMana", "2.5", Language.REQUIREMENT_RPGCOREMANA, wrap, () -> wrap.getMana().setRemaining(2.5));
	}

	@Test
	void maxManaRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreMaxMana");
		wrap.getMana().setMaximum(99);
		below("RequirementRPGCoreMaxMana", "100", Language.REQUIREMENT_RPGCOREMAXMANA, wrap, () -> wrap.getMana().setMaximum(100));
	}

	@Test
	void maxShieldRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreMaxShield");
		wrap.getShield().setMaximum(49);
		below("RequirementRPGCoreMaxShield", "50", Language.REQUIREMENT_RPGCOREMAXSHIELD, wrap, () -> wrap.getShield().setMaximum(50));
	}

	@Test
	void shieldRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreShield");
		wrap.getShield().setRemaining(0.5);
		below("RequirementRPGCoreShield", "1.5", Language.REQUIREMENT_RPGCORSHIELD, wrap, () -> wrap.getShield().setRemaining(1.5));
	}

	@Test
	void expRewardScaledByTheLevelDifference() {
		QuestObject reward = create("RewardRPGCoreEXP");
		author.chat("100");
		assertEquals("Source LVL", last(author));
		author.chat("ten");
		assertEquals(Lang.NUMBER_INVALID.format("ten"), last(author));
		author.chat("10");
		Quest quest = reload(reward);
		CraftPlayerWrapper wrap = wrapped("rpgcoreExp");
		wrap.setLevel(12);
		wrap.setExperience(20);
		AbstractCore.inst().getModule(LevelModule.class, true).setDifferenceMultiplierPVE(2, 1.5);
		assertEquals(Arrays.asList("100 " + Lang.Exp), give(quest, wrap.getHandle().getHandle()));
		assertEquals(170, wrap.getExperience());
	}

}
