/*
 * Quest requirement that passes when a player has joined a Jobs job whose name matches a stored
 * name, ignoring case. itemClick opens a chat text editor to enter the name, and save and load
 * keep it under the key "job". clone copies the name into a fresh instance.
 */
package fr.selrirel.beautyquestsaddon;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;

import java.util.Iterator;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RequirementJobsOneJob extends AbstractRequirement{
	
	public String jobName;
	
	public RequirementJobsOneJob() {
		this(0);
	}
	
	
	public RequirementJobsOneJob(double target) {}
	
	@Override
	public boolean test(Player p) {
		List<JobProgression> jobs = Jobs.getPlayerManager().getJobsPlayer(p).getJobProgression();
        // Scans the progressions and returns at the first case-insensitive name match; an empty
        // list or a null jobName gives false.
        for (Iterator iterator = jobs.iterator(); iterator.hasNext();) {
        	JobProgression job = (JobProgression) iterator.next();
        	if(job.getJob().getName().equalsIgnoreCase(jobName)) {
        		return true;
        	}
        }
		return false;
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_JOBSONEJOB.sendmsg(p);
	}
	
	@Override
	public void save(ConfigurationSection datas) {
		datas.set("job", jobName);
	}
	
	@Override
	public void load(ConfigurationSection savedDatas) {
		jobName = savedDatas.getString("job");
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_JOBSONEJOB.sendmsg(p);
		// On cancel, a requirement still without a name is removed from the GUI, so no blank entry
		// stays; on input, the name is stored and the GUI reopens.
		new TextEditor<String>(p, ()->{
			if (jobName == null)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, name -> {
			jobName = name;
			e.reopenGUI();
		}).enter();
	}

	@Override
	public AbstractRequirement clone() {
		RequirementJobsOneJob clone = new RequirementJobsOneJob();
		clone.jobName = jobName;
		return clone;
	}

}
