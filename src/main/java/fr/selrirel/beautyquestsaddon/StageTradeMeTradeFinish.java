/*
 * Defines a quest stage that completes after a player takes part in a set number of finished
 * TradeMe trades, along with the editor that configures it. The Creator collects the count through
 * a chat text editor and passes it into the new stage. Each player's remaining count starts from
 * that value in initPlayerDatas and is read back under the key "amount". The trade-finish listener
 * handles both traders in turn, counting the trade down for each one who has this stage running,
 * and the configured count is saved to and rebuilt from a config section.
 */
package fr.selrirel.beautyquestsaddon;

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

import me.Zrips.TradeMe.Events.TradeFinishEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageTradeMeTradeFinish extends AbstractStage {

	private int amount;

	/**
	 * Holds the count typed by the quest author; finishStage passes it into the new stage, so it
	 * must be set before the stage is built.
	 */
	public static class Creator extends StageCreation<StageTradeMeTradeFinish> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			// Clicking the slot 6 item of the line reopens the count editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Shows the chosen count as the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), String.valueOf(amount)));
		}

		public void start(Player p) {
			super.start(p);
			// A newly added stage goes straight to the count editor.
			launchEditor(p);
		}

		public void edit(StageTradeMeTradeFinish stage) {
			super.edit(stage);
			// Loads the existing stage's count so that editing keeps it.
			setAmount(stage.getAmount());
		}

		public StageTradeMeTradeFinish finishStage(QuestBranch branch) {
			return new StageTradeMeTradeFinish(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_TRADEMETRADEFINISH.sendmsg(p);
			// The first callback runs when the editor is left without a value: if no count was
			// ever set (still 0), the unfinished stage is removed before the GUI reopens.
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

	public StageTradeMeTradeFinish(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onTradeFinishEvent(TradeFinishEvent e) {
		// Both traders are checked separately, so progress for the first one never stops the
		// second from being counted.
		Player p = e.getPlayer1();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		Player p2 = e.getPlayer2();
		PlayerAccount acc2 = PlayersManager.getPlayerAccount(p2);
		if (branch.hasStageLaunched(acc, this) && canUpdate(p)) {
			int amount = getPlayerAmount(acc);
			// With 1 or fewer left, this trade is the last one needed, so the stage ends without
			// storing a new count; for example, 3 left stores 2, while 1 left finishes.
			if (amount <= 1) {
				finishStage(p);
			}else {
				amount--;
				updateObjective(acc, p, "amount", amount);
				if(amount <= 0)
					finishStage(p);
			}
		}
		// The second trader uses early returns instead of a guarded block, since nothing in the
		// handler follows it.
		if (!branch.hasStageLaunched(acc2, this))
			return;
		if (!canUpdate(p2))
			return;
		int amount = getPlayerAmount(acc2);
		if (amount <= 1) {
			finishStage(p2);
		}else {
			amount--;
			updateObjective(acc2, p2, "amount", amount);
			if(amount <= 0)
				finishStage(p2);
		}
	}

	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_TRADEMETRADEFINISH.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)));
	}
	
	
	
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new String[]{Language.STAGE_TRADEMETRADEFINISH.toString().replace("{0}", String.valueOf(getPlayerAmount(acc)))};
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}
	
	/**
	 * Reads the player's remaining count; the cast expects the stored value to be an Integer.
	 */
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageTradeMeTradeFinish deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageTradeMeTradeFinish(branch, map.getInt("amount"));
	}

}
