/*
 * Quest reward that adds one configured amount of experience to each of the player's Jobs Reborn
 * jobs. The amount is a single int field that construction, the "xp" config key, cloning and the
 * chat editor all read or write.
 */
package fr.selrirel.beautyquestsaddon.rewards.jobsreborn;

import com.gamingmesh.jobs.Jobs;
import com.gamingmesh.jobs.container.JobProgression;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RewardJobsReborn extends AbstractReward {
	public int exp = 0;

	public RewardJobsReborn() {
	}

	public RewardJobsReborn(int exp) {
		this();
		this.exp = exp;
	}

	@Override
	public List<String> give(Player p) {
		// Each JobProgression is one job the player has joined. Example: exp 50 and two jobs gives
		// each job 50. With no jobs the loop does nothing, but the message is still returned.
		List<JobProgression> jobs = Jobs.getPlayerManager().getJobsPlayer(p).getJobProgression();

		for (JobProgression job : jobs) {
			job.addExperience(exp);
		}
		return Arrays.asList(exp + " " + "points d'expérience métier");
	}

	@Override
	public void save(ConfigurationSection datas) {
		// load reads this same key with getInt, which gives 0 when the key is absent.
		datas.set("xp", exp);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		exp = savedDatas.getInt("xp");
	}

	@Override
	public AbstractReward clone() {
		return new RewardJobsReborn(exp);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Lang.XP_GAIN.toString(), exp);
		new TextEditor<Integer>(p, () -> {
			// If editing leaves the amount at 0, the reward is dropped from the GUI before the GUI
			// reopens.
			if (exp == 0)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, amount -> {
			exp = amount;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), amount + " ");
		} , new NumberParser(Integer.class, true)).enter();
	}
}
