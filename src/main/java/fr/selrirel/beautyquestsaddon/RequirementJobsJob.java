/*
 * Quest requirement that compares a level from the Jobs plugin with a target, through the
 * inherited target-and-comparison logic. getPlayerTarget reads the player's list of job
 * progressions and returns a level from it, or zero when the player has no jobs. The default
 * constructor sets target 0 with greater-or-equal.
 */
package fr.selrirel.beautyquestsaddon;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;

import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;

public class RequirementJobsJob extends TargetNumberRequirement{

	public RequirementJobsJob() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementJobsJob(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
        List<JobProgression> jobs = Jobs.getPlayerManager().getJobsPlayer(p).getJobProgression();
        // only the first job's level counts
        for (Iterator iterator = jobs.iterator(); iterator.hasNext();) {
        	JobProgression job = (JobProgression) iterator.next();
        	// Returning inside the loop ends it at the first element: for jobs at levels 12 and
        	// 30, listed in that order, the value is 12.
        	return job.getLevel();
        }
		// Reached only when the list is empty, so a player with no jobs counts as level 0 and
		// passes the default greater-or-equal 0 check.
		return 0;
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_JOBSJOB.sendmsg(p);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_JOBSJOB.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementJobsJob(super.target, super.comparison);
	}
}
