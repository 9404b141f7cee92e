/*
 * Defines a quest stage that counts down Jobs experience a player gains in one named job,
 * finishing once the remainder is used up. The target amount and job name are saved under "amount"
 * and "name". initPlayerDatas copies the amount into each player's data, and onJobsExpGainEvent
 * reduces it only for gains in the matching job. The nested Creator asks for the amount first,
 * then chains into a second chat prompt for the job name, and finishStage builds the stage from
 * both values.
 */
package fr.selrirel.beautyquestsaddon.stages.jobsreborn;

import com.gamingmesh.jobs.api.JobsExpGainEvent;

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

public class StageJobsRebornJobsExpGainByJob extends AbstractStage {

	/**
	 * Configured total; per-player progress is kept in the "amount" player data instead.
	 */
	private double amount;
	/**
	 * Job name that gains must match exactly for them to count.
	 */
	private String name;

	
	public StageJobsRebornJobsExpGainByJob(QuestBranch branch, String name, double amount) {
		super(branch);
		this.amount = amount;
		this.name = name;
	}
	
	public double getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onJobsExpGainEvent(JobsExpGainEvent e) {
		Player p = e.getPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Skips players who do not have this stage active, or whom canUpdate refuses.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		// String.equals is case-sensitive, so the job's name must match the stored text exactly.
		if (!e.getJob().getName().equals(name)) return;
		double amount = getPlayerAmount(acc);
		// At a remainder of 1 or less the stage ends on this gain, e.g. 0.5 left with a 0.2 gain
		// finishes.
		if (amount <= 1) finishStage(p);
		else {
			// Otherwise the gain is subtracted, e.g. 40 with a gain of 15 stores 25, and a gain of
			// 45 stores -5 and finishes on the next line.
			updateObjective(acc, p, "amount", amount - e.getExp());
			if (amount - e.getExp() <= 0) finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is the player's remaining experience and {1} the job name.
		return Language.STAGE_JOBSREBORNJOBSEXPGAINBYJOB.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName());
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_JOBSREBORNJOBSEXPGAINBYJOB.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc))).replace("{1}", this.getName())};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Stored as a boxed Double because getPlayerAmount casts the stored object back to double.
		datas.put("amount", getAmount());
	}
	
	private double getPlayerAmount(PlayerAccount acc) {
		return (double) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
		section.set("name", name);
	}
	
	public static StageJobsRebornJobsExpGainByJob deserialize(ConfigurationSection section, QuestBranch branch) {
		// The name is read with getString and the amount with getDouble, mirroring the keys
		// serialize writes; an absent amount becomes 0.
		return new StageJobsRebornJobsExpGainByJob(branch,section.getString("name"),section.getDouble("amount"));
	}
	
	public static class Creator extends StageCreation<StageJobsRebornJobsExpGainByJob> {

		private double amount;
		private String name;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p,item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(double amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[] {String.valueOf(amount)}));
		}

		/**
		 * Unlike setAmount, this does not touch the slot 6 lore, so the line item shows only the
		 * amount.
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
		public void edit(StageJobsRebornJobsExpGainByJob stage) {
			super.edit(stage);
			// Restores both fields so that finishStage reproduces the edited stage if nothing is
			// changed.
			setAmount(stage.getAmount());
			setName(stage.getName());
		}

		@Override
		public StageJobsRebornJobsExpGainByJob finishStage(QuestBranch branch) {
			return new StageJobsRebornJobsExpGainByJob(branch,name, amount);
		}
		
		/**
		 * This uses the plain experience prompt; after a number is accepted it reopens the GUI and
		 * goes straight on to launchEditor2 for the job name.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_JOBSREBORNJOBSEXPGAIN.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling while the amount is still 0 removes the stage line.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			},
			new NumberParser<>(Double.class, true)).enter();
		}
		
		/**
		 * Second step: the typed text becomes the job name; cancelling before any name is set
		 * removes the stage line.
		 */
		public void launchEditor2(Player p) {
			Language.EDITOR_JOBSREBORNJOBSEXPGAINBYJOB.sendmsg(p);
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
