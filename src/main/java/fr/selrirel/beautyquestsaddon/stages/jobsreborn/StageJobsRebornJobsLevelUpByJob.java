/*
 * Defines a quest stage that counts Jobs level-ups in one named job, finishing after the
 * configured number. The count and job name are saved under "amount" and "name". initPlayerDatas
 * copies the count into each player's data, and onJobsLevelUpEvent decrements it by one only for
 * level-ups in the matching job. The nested Creator asks for the count, then chains into a second
 * chat prompt for the job name, and finishStage builds the stage from both values.
 */
package fr.selrirel.beautyquestsaddon.stages.jobsreborn;

import com.gamingmesh.jobs.api.JobsLevelUpEvent;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageJobsRebornJobsLevelUpByJob extends AbstractStage {

	/**
	 * Configured number of level-ups; per-player progress lives in the "amount" player data.
	 */
	private int amount;
	/**
	 * Job name that e.getJobName() must equal, case-sensitively, for a level-up to count.
	 */
	private String name;

	public StageJobsRebornJobsLevelUpByJob(QuestBranch branch,String name,  int amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}
	
	public int getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	@EventHandler (priority = EventPriority.MONITOR)
	public void onJobsLevelUpEvent(JobsLevelUpEvent e) {
		Player p = e.getPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Filtering happens in order: an active stage, then canUpdate, then the job name.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		if (!e.getJobName().equals(name)) return;
		// Each matching event counts as one; at 1 or less the stage finishes, otherwise the
		// remainder drops by one, e.g. 4 becomes 3.
		int amount = getPlayerAmount(acc);
		if (amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is the player's remaining level-ups and {1} the job name.
		return Language.STAGE_JOBSREBORNLEVELUPBYJOB.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName());
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_JOBSREBORNLEVELUPBYJOB.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName())};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Stored as a boxed Integer, which matches the cast in getPlayerAmount.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
		section.set("name", name);
	}
	
	public static StageJobsRebornJobsLevelUpByJob deserialize(ConfigurationSection section, QuestBranch branch) {
		// Reads the keys serialize writes; an absent amount becomes 0 through getInt.
		return new StageJobsRebornJobsLevelUpByJob(branch,section.getString("name"),section.getInt("amount"));
	}
	
	public static class Creator extends StageCreation<StageJobsRebornJobsLevelUpByJob> {

		private int amount;
		private String name;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p,item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[] {String.valueOf(amount)}));
		}

		/**
		 * Stores only the field; the slot 6 lore keeps showing the amount set by setAmount.
		 */
		public void setName(String name) {
			this.name = name;
			
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageJobsRebornJobsLevelUpByJob stage) {
			// Restores both values so that finishStage reproduces the stage if nothing is changed.
			super.edit(stage);
			setAmount(stage.getAmount());
			setName(stage.getName());
		}

		@Override
		public StageJobsRebornJobsLevelUpByJob finishStage(QuestBranch branch) {
			return new StageJobsRebornJobsLevelUpByJob(branch,name, amount);
		}
		
		/**
		 * This reuses the plain level-up prompt; once a count is accepted it reopens the GUI and
		 * continues into launchEditor2 for the job name.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_JOBSREBORNLEVELUP.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling while the count is still 0 removes the stage line.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			},
			new NumberParser<>(Integer.class, true)).enter();
		}
		
		/**
		 * Second step: the typed text becomes the job name; cancelling before any name is set
		 * removes the stage line.
		 */
		public void launchEditor2(Player p) {
			Language.EDITOR_JOBSREBORNLEVELUPBYJOB.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (name == null) remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
		
	}
}
