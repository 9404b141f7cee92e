/*
 * Tests the Jobs stages, requirements and reward against job progressions added straight to each
 * player's Jobs data. Stage tests count how many events finish the typed amount. Requirement tests
 * need the quest start to be refused with one message and then accepted after the player's jobs
 * change. The reward test checks that every joined job gains the experience.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.api.JobsExpGainEvent;
import com.gamingmesh.jobs.api.JobsLevelUpEvent;
import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobProgression;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class JobsTest {

	/**
	 * Shared job used in the experience events; its name "Miner" is what the by-job stages are
	 * typed with.
	 */
	private static final Job MINER = new Job("Miner");

	private static JobProgression join(Player p, String job, int level) {
		// The new progression starts at the given level with 0 experience, and adding it makes it
		// one of the player's jobs after any joined earlier.
		JobProgression progression = new JobProgression(new Job(job), level, 0);
		Jobs.getPlayerManager().getJobsPlayer(p).getJobProgression().add(progression);
		return progression;
	}

	/** A quest of one stage with the requirement, saved and loaded again. */
	private static Quest withRequirement(AbstractRequirement req) {
		// Uses a level-up stage of 1 just so the quest has a stage; the tests only check whether
		// start is allowed.
		return saveAndLoad(quest("StageJobsRebornJobsLevelUp", "1"), req);
	}

	@Test
	void expGainFinishesOnceTheTypedExperienceIsGained() {
		Quest quest = quest("StageJobsRebornJobsExpGain", player("author"), "10");
		Player p = startOn(quest, "jobsExp");
		// Experience is summed: 4, 8, then 12 reaches the typed 10 at the third gain.
		finishesAt(3, p, quest, () -> fire(new JobsExpGainEvent(p, MINER, 4)));
	}

	@Test
	void expGainByJobCountsTheNamedJob() {
		Quest quest = quest("StageJobsRebornJobsExpGainByJob", player("author"), "5", "Miner");
		Player p = startOn(quest, "jobsExpByJob");
		// Gains of 2 for Miner add to 2, 4, then 6, reaching 5 at the third.
		finishesAt(3, p, quest, () -> fire(new JobsExpGainEvent(p, MINER, 2)));
	}

	@Test
	void levelUpCountsLevelUps() {
		Quest quest = quest("StageJobsRebornJobsLevelUp", player("author"), "3");
		Player p = startOn(quest, "jobsLevelUp");
		// Each event counts as one level-up whatever level it carries, so the typed 3 finishes on
		// the third event.
		finishesAt(3, p, quest, () -> fire(new JobsLevelUpEvent(Jobs.getPlayerManager().getJobsPlayer(p), "Miner", 2)));
	}

	@Test
	void levelUpByJobCountsTheNamedJob() {
		Quest quest = quest("StageJobsRebornJobsLevelUpByJob", player("author"), "2", "Miner");
		Player p = startOn(quest, "jobsLevelUpByJob");
		// Two Miner level-ups meet the typed 2.
		finishesAt(2, p, quest, () -> fire(new JobsLevelUpEvent(Jobs.getPlayerManager().getJobsPlayer(p), "Miner", 2)));
	}

	@Test
	void jobLevelRequirementReadsTheFirstJob() {
		Player p = player("jobsJob");
		JobProgression miner = join(p, "Miner", 4);
		join(p, "Farmer", 9);
		Quest quest = withRequirement(object("RequirementJobsJob", player("author"), "5"));
		assertFalse(quest.start(p));
		// The Farmer level of 9 would meet 5, yet the start is refused, so only the first job,
		// Miner at 4, is read.
		assertEquals(Arrays.asList(Language.REQUIREMENT_JOBSJOB.toString()), p.getMessages());
		// Raising that first job to 5 meets the typed level.
		miner.setLevel(5);
		assertTrue(quest.start(p));
	}

	@Test
	void oneJobRequirementWantsTheTypedJob() {
		Player p = player("jobsOneJob");
		join(p, "Farmer", 3);
		AbstractRequirement req = object("RequirementJobsOneJob", player("author"), "miner");
		Quest quest = withRequirement(req);
		assertFalse(quest.start(p));
		// The typed "miner" does not match Farmer, and the refusal sends exactly this one message.
		assertEquals(Arrays.asList(Language.REQUIREMENT_JOBSONEJOB.toString()), p.getMessages());
		join(p, "Miner", 1);
		// Joining "Miner" satisfies the lowercase answer, so job names are compared without regard
		// to case.
		assertTrue(quest.start(p));
		// A clone of the requirement keeps the typed job and still passes.
		assertTrue(req.clone().test(p));
	}

	@Test
	void totalJobRequirementSumsTheLevels() {
		Player p = player("jobsTotal");
		JobProgression miner = join(p, "Miner", 4);
		join(p, "Farmer", 5);
		Quest quest = withRequirement(object("RequirementJobsTotalJob", player("author"), "10"));
		assertFalse(quest.start(p));
		// The levels 4 + 5 = 9 fall short of 10, so the message is the total-level text formatted
		// with 10.
		assertEquals(Arrays.asList(Lang.REQUIREMENT_JOB.format(10)), p.getMessages());
		// Raising Miner to 5 makes the total 5 + 5 = 10, which is enough.
		miner.setLevel(5);
		assertTrue(quest.start(p));
	}

	@Test
	void rewardGivesExperienceToEveryJob() {
		Player author = player("author");
		Quest quest = quest("StageJobsRebornJobsLevelUp", author, "1");
		quest.getEndRewards().add(object("RewardJobsReborn", author, "50"));
		Player p = player("jobsReward");
		JobProgression miner = join(p, "Miner", 1), farmer = join(p, "Farmer", 1);
		// The reward's text for 50 is the French job-experience phrase, and giving the saved and
		// loaded quest's reward yields only that line.
		assertEquals(Arrays.asList("50 points d'expérience métier"), give(saveAndLoad(quest), p));
		assertEquals(50, miner.getExperience());
		// Both joined jobs receive the full 50; the amount is not split between them.
		assertEquals(50, farmer.getExperience());
	}

	@Test
	void refusedAnswerOtherPlayerAndOtherJob() {
		Player author = player("author");
		Quest quest = quest("StageJobsRebornJobsLevelUpByJob", author, "two", "2", "Miner");
		// The non-numeric "two" is rejected with the invalid-number message before "2" is taken as
		// the amount.
		assertTrue(author.getMessages().contains(Lang.NUMBER_INVALID.format("two")));
		Player p = startOn(quest, "jobsErrors"), other = startOn(quest, "jobsOther");
		fire(new JobsLevelUpEvent(Jobs.getPlayerManager().getJobsPlayer(other), "Miner", 2));
		// A level-up of another player and a Farmer level-up of this player must both be ignored,
		// so two Miner level-ups of this player are still needed.
		fire(new JobsLevelUpEvent(Jobs.getPlayerManager().getJobsPlayer(p), "Farmer", 2));
		finishesAt(2, p, quest, () -> fire(new JobsLevelUpEvent(Jobs.getPlayerManager().getJobsPlayer(p), "Miner", 2)));
	}

}
