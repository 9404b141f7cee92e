/*
 * Defines a quest stage that counts down a per-player total of picked-up items and finishes once
 * that total reaches zero or below. The nested Creator gets the target total from a chat number
 * editor opened from slot 6 of its GUI line, then builds the stage from it in finishStage. Each
 * player's remaining count lives in stage player data under the "amount" key. initPlayerDatas
 * seeds it from the configured total and getPlayerAmount reads it back. serialize and deserialize
 * persist only the configured total, under the same key name.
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
import fr.skytasul.quests.utils.DebugUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class StagePickupItemAmount extends AbstractStage{
	
	/**
	 * Configured target count, shared by every player; each player's progress is kept separately
	 * in player data.
	 */
	private int amount;
	
	public static class Creator extends StageCreation<StagePickupItemAmount>{
		
		/**
		 * Value being edited; it stays 0 until the editor accepts a number, and the editor's
		 * cancel path relies on that.
		 */
		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);

			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
			// Writes the number into the lore of the slot 6 item so the line shows the current
			// value.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			// A new line opens the number editor at once, so a total is asked for before the line
			// is used.
			launchEditor(p);
		}
		
		@Override
		public void edit(StagePickupItemAmount stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StagePickupItemAmount finishStage(QuestBranch branch) {
			return new StagePickupItemAmount(branch,amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_PICKUPITEMAMOUNT.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling before any number was set leaves 0, so the unfinished line is removed
				// instead of kept.
				if (amount == 0) {
					remove();
				}
				reopenGUI(p, true);
			}, value -> {
				setAmount(value);
				reopenGUI(p, false);
			}, new NumberParser(Integer.class, true)).enter();
		}
	}
	
	public StagePickupItemAmount(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	/**
	 * MONITOR priority runs after other handlers, and a cancelled pickup is not counted.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerPickupItemEvent(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		
		ItemStack item = e.getItem().getItemStack();
		
		int picked = item.getAmount();
		// Reads the player's remaining count, not the configured total; this local hides the field
		// of the same name.
		int amount = getPlayerAmount(acc);
		
		DebugUtils.logMessage(amount - picked + "");
		
		// Stores the remaining count minus the stack size, e.g. 10 remaining and a stack of 3
		// stores 7, while a stack of 12 stores -2 and the next line finishes the stage.
		updateObjective(acc, p, "amount", amount - picked);
		
		if(amount - picked <= 0) finishStage(p);
	}
	
	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_PICKUPITEMAMOUNT.toString().replace("{0}", getPlayerAmount(acc) + "");
	}
	
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_PICKUPITEMAMOUNT.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts with the full configured total, which the pickup handler then lowers.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast works only if the value stored under "amount" is an Integer.
		return (int) getData(acc, "amount");
	}
	
	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}
	
	public static StagePickupItemAmount deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StagePickupItemAmount(branch, map.getInt("amount"));
	}

}
