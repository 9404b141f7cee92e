/*
 * Checks the skyblock stages and the ASkyBlock challenge level requirement. Each stage is made by
 * an author typing answers, then saved and reloaded. A started player must stay unfinished after
 * the events before the count and finish at the counted one. Each test builds its own quest and
 * players, so counts never carry over.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.bgsoftware.superiorskyblock.api.events.IslandInviteEvent;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.iridium.iridiumskyblock.User;
import com.wasteofplastic.askyblock.ASkyBlock;
import com.wasteofplastic.askyblock.events.ChallengeCompleteEvent;
import com.wasteofplastic.askyblock.events.IslandNewEvent;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import us.talabrek.ultimateskyblock.api.event.CreateIslandEvent;
import world.bentobox.bentobox.database.objects.Island;
import world.bentobox.challenges.events.ChallengeCompletedEvent;

/** The ASkyBlock, BentoBox, uSkyBlock, IridiumSkyblock and SuperiorSkyblock jobs. */
class SkyblockTest {

	@Test
	void askyblockChallengesOfAnyName() {
		Quest quest = quest("StageASkyBlockChallengeComplete", "2");
		Player p = startOn(quest, "challenger");
		fire(new ChallengeCompleteEvent(p, "cobblegen"));
		// With a count of 1, finishesAt fires no event before checking that the quest is
		// unfinished, so the challenge above must have counted: two challenges of different names
		// reach the amount of 2.
		finishesAt(1, p, quest, () -> fire(new ChallengeCompleteEvent(p, "farmer")));
	}

	@Test
	void askyblockChallengeByName() {
		// player makes a new player on each call, so this author is not the shared author of
		// TestServer.
		Player author = player("author");
		StageCreation<?> creation = create("StageASkyBlockChallengeCompleteName", author);
		author.chat("2");
		author.chat("cobblegen");
		// The answers show in the lore of the item in slot 6 of the creation line, the amount
		// first and then the name.
		assertEquals(Arrays.asList("2", "cobblegen"), creation.getLine().getItem(6).getItemMeta().getLore());
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "namedChallenger");
		finishesAtSecond(p, quest, new ChallengeCompleteEvent(p, "cobblegen"));
	}

	@Test
	void askyblockNewIsland() {
		Quest quest = quest("StageASkyBlockIslandNew", "2");
		Player p = startOn(quest, "newIslander");
		finishesAtSecond(p, quest, new IslandNewEvent(p));
	}

	@Test
	void askyblockChallengeLevelRequirement() {
		// The requirement is made first and is added to a quest of a one-island stage while that
		// quest is saved.
		AbstractRequirement requirement = object("RequirementAskyblockChallenge", player("author"), "3");
		Quest quest = saveAndLoad(quest("StageASkyBlockIslandNew", "1"), requirement);
		Player p = player("leveller");
		// Level 2 is under the typed 3 and fails, and level 4 passes; exactly 3 is not tried here.
		ASkyBlock.getPlugin().getChallenges().setChallengeLevel(p, 2);
		assertFalse(quest.start(p));
		assertEquals(Language.REQUIREMENT_ASKYBLOCKCHALLENGE.toString(), last(p));
		ASkyBlock.getPlugin().getChallenges().setChallengeLevel(p, 4);
		assertTrue(quest.start(p));
	}

	@Test
	void bentoboxChallengeCompleted() {
		Quest quest = quest("StageBentoBoxChallengeCompleted", "2");
		Player p = startOn(quest, "bentoChallenger");
		finishesAtSecond(p, quest, new ChallengeCompletedEvent("miner", p.getUniqueId()));
	}

	@Test
	void bentoboxIslandCreated() {
		Quest quest = quest("StageBentoBoxIslandCreated", "2");
		Player p = startOn(quest, "bentoIslander");
		finishesAtSecond(p, quest, new world.bentobox.bentobox.api.events.island.IslandCreateEvent(new Island(p.getUniqueId()), p.getUniqueId()));
	}

	@Test
	void uskyblockCreateIsland() {
		Quest quest = quest("StageuSkyBlockCreateIsland", "2");
		Player p = startOn(quest, "uIslander");
		finishesAtSecond(p, quest, new CreateIslandEvent(p));
	}

	@Test
	void iridiumCreationIsland() {
		Quest quest = quest("StageIridiumSkyblockCreationIsland", "2");
		Player p = startOn(quest, "iridiumIslander");
		finishesAtSecond(p, quest, new com.iridium.iridiumskyblock.api.IslandCreateEvent(new User(p)));
	}

	@Test
	void superiorIslandCreate() {
		Quest quest = quest("StageSuperiorSkyblockIslandCreate", "2");
		Player p = startOn(quest, "superiorIslander");
		finishesAtSecond(p, quest, new com.bgsoftware.superiorskyblock.api.events.IslandCreateEvent(new SuperiorPlayer(p.getUniqueId())));
	}

	@Test
	void superiorIslandInvite() {
		Quest quest = quest("StageSuperiorSkyblockIslandInvite", "2");
		Player p = startOn(quest, "superiorHost");
		finishesAtSecond(p, quest, new IslandInviteEvent(new SuperiorPlayer(p.getUniqueId())));
	}

	@Test
	void refusedAmountOtherNameAndOtherPlayer() {
		Player author = player("author");
		StageCreation<?> creation = create("StageASkyBlockChallengeCompleteName", author);
		author.chat("one");
		// A word is refused with the invalid-number message, and the next answer, 1, is then taken
		// as the amount.
		assertEquals(Lang.NUMBER_INVALID.format("one"), last(author));
		author.chat("1");
		author.chat("cobblegen");
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "patient"), other = startOn(quest, "hasty");
		// A challenge of another name counts for no one, and the other player's matching challenge
		// finishes only that player, since progress is kept per player.
		fire(new ChallengeCompleteEvent(p, "farmer"));
		fire(new ChallengeCompleteEvent(other, "cobblegen"));
		assertFalse(finished(p, quest));
		assertTrue(finished(other, quest));
		fire(new ChallengeCompleteEvent(p, "cobblegen"));
		assertTrue(finished(p, quest));
	}

}
