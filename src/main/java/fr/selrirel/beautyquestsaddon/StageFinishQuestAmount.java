/*
 * Defines a quest stage that finishes after a player has completed a given number of quests. Every
 * QuestFinishEvent for that player counts, whichever quest it comes from. The nested Creator asks
 * for the number in chat, shows it in slot 6's lore and builds the stage. Each player's remaining
 * count is kept in per-player data under "amount", seeded from the configured number and lowered
 * by one per finished quest.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.events.QuestFinishEvent;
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

public class StageFinishQuestAmount extends AbstractStage{

	private int amount;

	public static class Creator extends StageCreation<StageFinishQuestAmount> {
		
		private int amount;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6,
					ItemUtils.lore(line.getItem(6), amount+""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageFinishQuestAmount stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StageFinishQuestAmount finishStage(QuestBranch branch) {
			return new StageFinishQuestAmount(branch, amount);
		}
		
		/**
		 * Cancelling removes the stage only when no number has been set yet, which is when amount
		 * is still 0.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_FINISHQUESTAMOUNT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}
	}
	
	public StageFinishQuestAmount(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	@Override
    public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
        // Substitutes the player's remaining count, not the configured total, for {0}.
        return Language.STAGE_FINISHQUESTAMOUNT.toString().replace("{0}", getPlayerAmount(acc) + "");
    }

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[] { Language.STAGE_FINISHQUESTAMOUNT.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * This handler uses the default priority rather than MONITOR, unlike the other stage listeners
	 * here.
	 */
	@EventHandler
	public void OnQuestFinishEvent(QuestFinishEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (branch.hasStageLaunched(acc, this)) {
			if (!canUpdate(p))
				return;
			// Example: with 5 configured, four finished quests bring the stored value to 1, and
			// the fifth finishes the stage. A stored value of 1 or less finishes on the next quest
			// without an update.
			int amount = getPlayerAmount(acc);
			if (amount <= 1) {
	            finishStage(p);
	        }else {
	        	updateObjective(acc, p, "amount", amount - 1);
	            if (amount <= 0)
	                finishStage(p);
	        }
		}
	}
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each time player data is initialized, the remaining count starts at the configured
		// number.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}
	
	public static StageFinishQuestAmount deserialize(ConfigurationSection section, QuestBranch branch) {
		// A missing "amount" key yields 0.
		return new StageFinishQuestAmount(branch, section.getInt("amount"));
	}


}
