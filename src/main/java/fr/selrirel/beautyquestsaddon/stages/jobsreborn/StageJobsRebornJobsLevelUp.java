/*
 * Defines a quest stage that counts Jobs level-ups, finishing after a player levels up a
 * configured number of times in any job. The count is saved under "amount" and copied into each
 * player's data by initPlayerDatas. onJobsLevelUpEvent then decrements that per-player value by
 * one for each event. The nested Creator runs the quest editor with an integer chat prompt, and
 * finishStage builds the stage from the last value entered.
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

public class StageJobsRebornJobsLevelUp extends AbstractStage {
	
	/**
	 * Configured number of level-ups; per-player progress is kept in the "amount" player data.
	 */
	private int amount;
	
	public StageJobsRebornJobsLevelUp(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onJobsLevelUpEvent(JobsLevelUpEvent e) {
		Player p = e.getPlayer().getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		// Only players who have this stage active, and whom canUpdate allows, are counted.
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		// Each event counts as one level-up, whatever level was reached.
		int amount = getPlayerAmount(acc);
		// At 1 or less the stage finishes on this level-up; otherwise the remainder is reduced,
		// e.g. 3 becomes 2.
		if (amount <= 1) finishStage(p);
		else {
			updateObjective(acc, p, "amount", amount - 1);
			if (amount <= 0) finishStage(p);
		}
	}

	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_JOBSREBORNLEVELUP.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_JOBSREBORNLEVELUP.toString().replace("{0}", String.valueOf(this.getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// The int is autoboxed to Integer, which is the type getPlayerAmount's cast expects.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes an Integer, so only an int may ever be stored under "amount".
		return (int) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}
	
	public static StageJobsRebornJobsLevelUp deserialize(ConfigurationSection section, QuestBranch branch) {
		// getInt gives 0 if the key is absent.
		return new StageJobsRebornJobsLevelUp(branch,section.getInt("amount"));
	}
	
	public static class Creator extends StageCreation<StageJobsRebornJobsLevelUp> {

		/**
		 * Remains 0 until a number is entered, which the cancel path uses to detect an unset
		 * stage.
		 */
		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Slot 6 is the edit button, and setAmount shows the count in that item's lore.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p,item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), new String[] {String.valueOf(amount)}));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageJobsRebornJobsLevelUp stage) {
			super.edit(stage);
			// Loads the saved count so that finishStage rebuilds it unchanged unless it is edited
			// again.
			setAmount(stage.getAmount());
		}

		@Override
		public StageJobsRebornJobsLevelUp finishStage(QuestBranch branch) {
			return new StageJobsRebornJobsLevelUp(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_JOBSREBORNLEVELUP.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling before a count was entered removes the stage line; otherwise the GUI
				// reopens.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			},
			new NumberParser<>(Integer.class, true)).enter();
		}
		
	}
}
