/*
 * Tests the RPG core requirements and the experience reward against players wrapped and registered
 * with the core. Each requirement test sets a value just below the typed threshold and expects the
 * quest start to be refused with the requirement's message. It then raises the value to the
 * threshold and expects the requirement to pass. The reward tests go through the editor's chat
 * prompts, then check the experience the core ends with and what happens when a prompt is
 * cancelled.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.blutkrone.AbstractRPGCore.AbstractCore;
import com.blutkrone.AbstractRPGCore.Module.Management.LevelModule;
import com.blutkrone.craftrpgcore.CraftRPGCore;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class CraftRPGCoreTest {

	/** A player wrapped by the core. */
	private static CraftPlayerWrapper wrapped(String name) {
		CraftPlayerWrapper wrap = new CraftPlayerWrapper(player(name));
		// The requirements and reward below are checked against this registered wrapper's level,
		// mana and shield, so each test registers its player before setting values.
		CraftRPGCore.inst().getInternalCore().register(wrap);
		return wrap;
	}

	/** The requirement typed in the editor refuses the player below the answer, with its reason, and accepts at it. */
	private static void below(String id, String answer, Language reason, CraftPlayerWrapper wrap, Runnable reach) {
		Quest quest = questWith(id, answer);
		// The wrapper holds the core's player handle, which in turn holds the Bukkit player that
		// quests start for.
		Player p = wrap.getHandle().getHandle();
		assertFalse(quest.start(p));
		// Only the last message is compared, so the requirement's reason must be the final thing
		// sent to the player on refusal.
		assertEquals(reason.toString(), last(p));
		reach.run();
		// Tests the first requirement directly instead of starting the quest again. Passing at
		// exactly the threshold means the comparison is "at least", for example level 8 against 8.
		assertTrue(quest.getRequirements().get(0).test(p));
	}

	@Test
	void levelRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreLevel");
		wrap.setLevel(7);
		// Level 7 against a typed 8 is refused, and level 8 is accepted.
		below("RequirementRPGCoreLevel", "8", Language.REQUIREMENT_RPGCORELEVEL, wrap, () -> wrap.setLevel(8));
	}

	@Test
	void manaRequirement() {
		CraftPlayerWrapper wrap = wrapped("rpgcoreMana");
		wrap.getMana().setRemaining(2.25);
		// Mana 2.25 is below the typed 2.5 and is refused; the decimal answer shows the threshold
		// is parsed as a fractional number.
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
		// Shield 0.5 is below 1.5 and refused; 1.5 passes.
		below("RequirementRPGCoreShield", "1.5", Language.REQUIREMENT_RPGCORSHIELD, wrap, () -> wrap.getShield().setRemaining(1.5));
	}

	@Test
	void expRewardScaledByTheLevelDifference() {
		QuestObject reward = object("RewardRPGCoreEXP", author);
		author.chat("100");
		// After the amount, the editor asks for the source level with this prompt.
		assertEquals("Source LVL", last(author));
		author.chat("ten");
		// A non-numeric source level is rejected with the invalid-number message, and the prompt
		// stays open for the next answer.
		assertEquals(Lang.NUMBER_INVALID.format("ten"), last(author));
		author.chat("10");
		Quest quest = reload(reward);
		CraftPlayerWrapper wrap = wrapped("rpgcoreExp");
		wrap.setLevel(12);
		wrap.setExperience(20);
		// A level gap of 2 (player 12 against source 10) is set to multiply experience by 1.5.
		AbstractCore.inst().getModule(LevelModule.class, true).setDifferenceMultiplierPVE(2, 1.5);
		assertEquals(Arrays.asList("100 " + Lang.Exp), give(quest, wrap.getHandle().getHandle()));
		// 100 × 1.5 = 150 added to the starting 20 gives 170. The reward text still shows the
		// unscaled 100.
		assertEquals(170, wrap.getExperience());
	}

	@Test
	void expRewardStaysWhenTheSourceLevelIsCancelled() {
		QuestObjectGUI<QuestObject> gui = new QuestObjectGUI<>(author);
		QuestObject reward = gui.create(QuestsAPI.getRewards().getByID("RewardRPGCoreEXP"));
		author.chat("100");
		// Cancelling at the source-level prompt must still leave the reward in the editor's list,
		// holding the amount already typed.
		author.chat("cancel");
		assertEquals(Arrays.asList(reward), gui.getObjects());
	}

}
