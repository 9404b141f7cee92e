/*
 * Quest requirement that compares the sum of a player's levels across all their Jobs jobs with a
 * target. getPlayerTarget adds up the level of each progression, and the inherited comparison
 * judges that total. The refusal message is the quests plugin's own language entry, filled with
 * the target.
 */
package fr.selrirel.beautyquestsaddon;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.requirements.TargetNumberRequirement;
import fr.skytasul.quests.utils.ComparisonMethod;
import fr.skytasul.quests.utils.Lang;

import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;

public class RequirementJobsTotalJob extends TargetNumberRequirement{

	public RequirementJobsTotalJob() {
		this(0, ComparisonMethod.GREATER_OR_EQUAL);
	}
	
	public RequirementJobsTotalJob(double target, ComparisonMethod comparison) {
		super(target, comparison);
	}

	@Override
	public double getPlayerTarget(Player p) {
		int totalLevel = 0;
        List<JobProgression> jobs = Jobs.getPlayerManager().getJobsPlayer(p).getJobProgression();
        for (Iterator iterator = jobs.iterator(); iterator.hasNext();) {
        	JobProgression job = (JobProgression) iterator.next();
        	// Jobs at levels 12 and 30 give 42; a player with no jobs gets 0.
        	totalLevel += job.getLevel();
        }
		return totalLevel;
	}

	@Override
	public void sendReason(Player p) {
		// The double target is cast to int for the message, so a target of 42.9 is shown as 42.
		Lang.REQUIREMENT_JOB.send(p,(int) super.target);
	}

	@Override
	public Class<? extends Number> numberClass() {
		return Integer.class;
	}

	@Override
	public void sendHelpString(Player p) {
		Language.EDITOR_JOBSTOTALJOB.sendmsg(p);
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementJobsTotalJob(super.target, super.comparison);
	}
}
