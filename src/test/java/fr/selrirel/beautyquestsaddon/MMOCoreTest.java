/*
 * Tests the MMOCore and MMOItems stages, the MMOCore requirements and the MMOCore rewards. Stage
 * quests are typed through the editor, with the item stages taking the author's held item and its
 * amount of 3. Requirement quests are saved and loaded before being started, and each must be
 * refused with one message before the player's data meets them. Rewards are made in their editors,
 * saved and loaded as a quest's end reward, then given directly. The test compares the returned
 * text and checks the player's MMOCore data.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.event.CustomBlockMineEvent;
import net.Indyuce.mmocore.api.event.CustomPlayerFishEvent;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.api.player.profess.PlayerClass;
import net.Indyuce.mmocore.experience.Profession;
import net.Indyuce.mmoitems.api.event.item.ConsumableConsumedEvent;
import net.Indyuce.mmoitems.api.interaction.UseItem;

class MMOCoreTest {

	/** A stage of the author's held item: 3 of it. */
	private static Quest itemQuest(String type, Material held) {
		Player author = player("author");
		// Held as a stack of 3, so item stages made from it take 3 of that material as their
		// target.
		author.getInventory().setItemInMainHand(new ItemStack(held, 3));
		return quest(type, author);
	}

	/** A quest whose start needs the requirement, saved and loaded again. */
	private static Quest withRequirement(String id, String answer) {
		Player author = player("author");
		AbstractRequirement req = object(id, author, answer);
		// A break-block stage of 1 gives the quest a stage; only the start check matters here.
		return saveAndLoad(quest("StageBreakBlockMMOCore", author, "1"), req);
	}

	/** The reward made in its editor, as a quest's end reward saved and loaded again. */
	private static AbstractReward reward(String id, String... answers) {
		Player author = player("author");
		// The saved and loaded quest has this reward as its only end reward, taken from index 0.
		return saveAndLoad(quest("StageBreakBlockMMOCore", author, "1"), object(id, author, answers)).getEndRewards().get(0);
	}

	private static List<String> list(String text) {
		return Arrays.asList(text);
	}

	@Test
	void consumableConsumeCountsTheHeldItem() {
		Quest quest = itemQuest("StageMMOCoreConsumableConsume", Material.APPLE);
		Player p = startOn(quest, "mmoConsume");
		// Each consumed apple counts as one, so 3 uses reach the held stack of 3.
		finishesAt(3, p, quest, () -> fire(new ConsumableConsumedEvent(p, new UseItem(new ItemStack(Material.APPLE)))));
	}

	@Test
	void fishCountsTheCaughtStack() {
		Quest quest = itemQuest("StageMMOCoreFish", Material.COD);
		Player p = startOn(quest, "mmoFish");
		// Each catch counts its stack amount: 2, then 4, which passes 3 at the second catch.
		finishesAt(2, p, quest, () -> fire(new CustomPlayerFishEvent(p, new ItemStack(Material.COD, 2))));
	}

	@Test
	void breakBlockCountsMinedCustomBlocks() {
		Quest quest = quest("StageBreakBlockMMOCore", player("author"), "2");
		Player p = startOn(quest, "mmoMine");
		// Each mined custom block counts one, so the typed 2 finishes at the second.
		finishesAt(2, p, quest, () -> fire(new CustomBlockMineEvent(p, new Block(p.getLocation()))));
	}

	@Test
	void classeRequirementWantsTheTypedClass() {
		Quest quest = withRequirement("RequirementMMOCoreClasse", "mage");
		Player p = player("mmoClasse");
		assertFalse(quest.start(p));
		assertEquals(list(Language.REQUIREMENT_MMOCORECLASSE.toString()), p.getMessages());
		// The typed "mage" matches the class id "MAGE", so class names are compared without regard
		// to case.
		PlayerData.get(p).setClass(new PlayerClass("MAGE", "Mage"));
		assertTrue(quest.start(p));
	}

	@Test
	void levelRequirementComparesTheLevel() {
		Quest quest = withRequirement("RequirementMMOCoreLevel", "5");
		Player p = player("mmoLevel");
		PlayerData.get(p).setLevel(4);
		assertFalse(quest.start(p));
		assertEquals(list(Language.REQUIREMENT_MMOCORELEVEL.toString()), p.getMessages());
		// Level 4 is refused against a typed 5 and level 5 is accepted, an "at least" check.
		PlayerData.get(p).setLevel(5);
		assertTrue(quest.start(p));
	}

	@Test
	void expRewardGivesExperience() {
		Player p = player("mmoExp");
		assertEquals(list("12.5 " + Lang.Exp), reward("RewardMMOCoreEXP", "12.5").give(p));
		// The decimal 12.5 is kept both in the text and in the player's experience.
		assertEquals(12.5, PlayerData.get(p).getExperience());
	}

	@Test
	void expProfessionRewardGivesTheProfessionExperience() {
		Profession mining = new Profession("mining", "Mining");
		MMOCore.plugin.professionManager.register(mining);
		Player p = player("mmoProfession");
		// The whole number 7 is shown as "7.0", followed by the profession points message with the
		// profession's display name in place of its placeholder.
		assertEquals(list("7.0 " + Language.REWARD_MMOCOREEXPPROFESSIONPOINTS.toString().replace("{0}", "Mining")),
				reward("RewardMMOCoreEXPProfession", "7", "mining").give(p));
		assertEquals(7, PlayerData.get(p).getExperience(mining));
	}

	@Test
	void expProfessionRewardOfAnUnknownProfessionGivesNothing() {
		// "farming" was never registered, so give returns null instead of a list of texts.
		assertNull(reward("RewardMMOCoreEXPProfession", "7", "farming").give(player("mmoNoProfession")));
	}

	@Test
	void attributePointsRewardGivesAttributePoints() {
		Player p = player("mmoAttribute");
		// Attribute points are shown as a whole number, "3", unlike the mana-style rewards shown
		// with a decimal.
		assertEquals(list("3 " + Language.REWARD_MMOCOREATTRIBUTEPOINTS), reward("RewardMMOCoreAttributePoints", "3").give(p));
		assertEquals(3, PlayerData.get(p).getAttributePoints());
	}

	@Test
	void classePointsRewardGivesClassPoints() {
		Player p = player("mmoClassePoints");
		assertEquals(list("2 " + Language.REWARD_MMOCORECLASSEPOINTS), reward("RewardMMOCoreClassePoints", "2").give(p));
		assertEquals(2, PlayerData.get(p).getClassPoints());
	}

	@Test
	void manaRewardGivesMana() {
		Player p = player("mmoMana");
		assertEquals(list("4.5 " + Language.REWARD_MMOCOREMANA), reward("RewardMMOCoreMana", "4.5").give(p));
		assertEquals(4.5, PlayerData.get(p).getMana());
	}

	@Test
	void skillPointsRewardGivesSkillPoints() {
		Player p = player("mmoSkill");
		assertEquals(list("5 " + Language.REWARD_MMOCORESKILLPOINTS), reward("RewardMMOCoreSkillPoints", "5").give(p));
		assertEquals(5, PlayerData.get(p).getSkillPoints());
	}

	@Test
	void staminaRewardGivesStamina() {
		Player p = player("mmoStamina");
		// The typed "6" is shown as "6.0", so stamina is handled as a decimal.
		assertEquals(list("6.0 " + Language.REWARD_MMOCORESTAMINA), reward("RewardMMOCoreStamina", "6").give(p));
		assertEquals(6, PlayerData.get(p).getStamina());
	}

	@Test
	void stelliumRewardGivesStellium() {
		Player p = player("mmoStellium");
		assertEquals(list("8.0 " + Language.REWARD_MMOCORESTELLIUM), reward("RewardMMOCoreStellium", "8").give(p));
		// Stellium likewise shows "8.0" and the player receives 8.
		assertEquals(8, PlayerData.get(p).getStellium());
	}

	@Test
	void refusedAnswerCancelledEventsOtherPlayerAndOtherItem() {
		Player author = player("author");
		Quest mine = quest("StageBreakBlockMMOCore", author, "one", "1");
		// "one" is rejected with the invalid-number message before "1" is taken as the amount.
		assertTrue(author.getMessages().contains(Lang.NUMBER_INVALID.format("one")));
		Player p = startOn(mine, "mmoErrors"), other = player("mmoOther");
		CustomBlockMineEvent cancelled = new CustomBlockMineEvent(p, new Block(p.getLocation()));
		cancelled.setCancelled(true);
		fire(cancelled);
		fire(new CustomBlockMineEvent(other, new Block(p.getLocation())));
		// Neither a cancelled mine by the player nor a mine by a player who never started counts,
		// so the one-block stage is still open.
		assertFalse(finished(p, mine));
		Quest fish = itemQuest("StageMMOCoreFish", Material.COD);
		Player fisher = startOn(fish, "mmoFisher");
		CustomPlayerFishEvent cancelledCatch = new CustomPlayerFishEvent(fisher, new ItemStack(Material.COD, 3));
		cancelledCatch.setCancelled(true);
		fire(cancelledCatch);
		// A cancelled catch of 3 cod and a catch of 3 diamonds are both ignored.
		fire(new CustomPlayerFishEvent(fisher, new ItemStack(Material.DIAMOND, 3)));
		// One catch of the full 3 cod finishes the stage.
		finishesAt(1, fisher, fish, () -> fire(new CustomPlayerFishEvent(fisher, new ItemStack(Material.COD, 3))));
	}

}
