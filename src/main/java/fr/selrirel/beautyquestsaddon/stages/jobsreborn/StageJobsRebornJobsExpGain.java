/*
 * Defines a quest stage that counts down Jobs experience a player gains, finishing once the
 * remainder is used up. The configured total lives in amount, is saved under the "amount" key, and
 * is copied into each player's data by initPlayerDatas. onJobsExpGainEvent then reads and rewrites
 * that per-player remainder. The nested Creator runs the quest editor: start opens a chat number
 * prompt, and finishStage builds the stage from the last amount entered.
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

public class StageJobsRebornJobsExpGain extends AbstractStage {

	/**
	 * Configured total for the stage; each player's progress is kept separately in their "amount"
	 * data, not here.
	 */
	private double amount;
	
	public StageJobsRebornJobsExpGain(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}
	
	public double getAmount() {
		return amount;
	}

	/**
	 * MONITOR priority makes Bukkit run this after the other listeners for the event.
	 */
	@EventHandler (priority = EventPriority.MONITOR)
	public void onJobsExpGainEvent(JobsExpGainEvent e) {
		Player p = e.getPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Ignores players who do not have this stage active in their branch, and updates that
		// canUpdate refuses.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		double amount = getPlayerAmount(acc);
		// A remainder of 1 or less ends the stage on any gain without subtracting, e.g. a
		// remainder of 0.8 with a gain of 0.1 still finishes.
		if (amount <= 1) finishStage(p);
		else {
			// Otherwise the gain is subtracted: 50 with a gain of 12.5 stores 37.5, while a gain
			// of 60 stores -10 and the next line finishes the stage.
			updateObjective(acc, p, "amount", amount - e.getExp());
			if (amount - e.getExp() <= 0) finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} becomes the player's remaining experience, not the configured total.
		return Language.STAGE_JOBSREBORNJOBSEXPGAIN.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_JOBSREBORNJOBSEXPGAIN.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds each player's countdown with the full total as a boxed Double, which
		// getPlayerAmount's cast relies on.
		datas.put("amount", getAmount());
	}
	
	private double getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes the stored object, so only a double may ever be stored under "amount".
		return (double) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}
	
	/**
	 * Reads the key serialize writes; if it is absent, getDouble gives 0.
	 */
	public static StageJobsRebornJobsExpGain deserialize(ConfigurationSection section, QuestBranch branch) {
		return new StageJobsRebornJobsExpGain(branch,section.getDouble("amount"));
	}
	
	public static class Creator extends StageCreation<StageJobsRebornJobsExpGain> {

		/**
		 * Stays 0 until a number is entered, which launchEditor's cancel path takes to mean
		 * nothing was set.
		 */
		private double amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Slot 6 is the edit button, and setAmount writes the chosen amount into the lore of
			// this same item.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p,item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(double amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[] {String.valueOf(amount)}));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageJobsRebornJobsExpGain stage) {
			super.edit(stage);
			// Loads an existing stage's total, so finishStage rebuilds it unchanged unless it is
			// edited again.
			setAmount(stage.getAmount());
		}

		@Override
		public StageJobsRebornJobsExpGain finishStage(QuestBranch branch) {
			return new StageJobsRebornJobsExpGain(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_JOBSREBORNJOBSEXPGAIN.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling before any amount was entered removes this stage line; otherwise the
				// GUI simply reopens.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			},
			new NumberParser<>(Double.class, true)).enter();
		}
		
	}
}
