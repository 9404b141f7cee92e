/*
 * Defines a quest stage that completes once a player has killed a set number of MythicMobs whose
 * level equals a configured value. The nested Creator builds the stage's editor line: start opens
 * a chat prompt for the amount, which chains to a prompt for the level, and finish reads both
 * values back into a new stage. Each player's remaining count is kept in per-account stage data
 * under "amount". It is seeded from the configured amount and lowered by the death listener on
 * each matching kill. serialize and deserialize store the amount, the level and the cancel flag.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreationRunnables;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.LineData;
import fr.skytasul.quests.gui.creation.stages.StageRunnable;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class StageKillMythicMobsLevel extends AbstractStage implements Listener {

	/**
	 * Configured kill target, stored as a double; the per-player remaining count is kept
	 * separately in player data.
	 */
	private double amount;
	private boolean cancel;
	private String text;
	private int level;

	/**
	 * finish casts "amount" to Double and "level" to Integer, so both chat prompts must have been
	 * answered before it runs.
	 */
	public static class Creator implements StageCreationRunnables<StageKillMythicMobsLevel> {
		
		public void start(Player p, LineData datas) {
			// Set before setItems, which unboxes datas.get("cancel") for the switch item and would
			// fail on a missing key.
			datas.put("cancel", true);
			setItems(datas);
			launchEditor(p, datas);
		}
		
		@Override
		public StageKillMythicMobsLevel finish(LineData datas, QuestBranch branch) {
			StageKillMythicMobsLevel stage = new StageKillMythicMobsLevel(branch, (double) datas.get("amount"), (int) datas.get("level"));
			stage.cancel = (boolean) datas.get("cancel");
			return stage;
		}
		
		@Override
		public void edit(LineData datas, StageKillMythicMobsLevel stage) {
			datas.put("amount", stage.getAmount());
			datas.put("level", stage.getLevel());
			datas.put("cancel", stage.cancelEvent());
			setItems(datas);
		}
		
		public static void setItems(LineData datas) {
			// Slot 6 shows the amount, or a placeholder before one is entered; clicking it
			// restarts the amount-then-level prompt chain.
			datas.getLine().setItem(6, ItemUtils.item(XMaterial.PLAYER_HEAD, Lang.editMessage.toString(), datas.containsKey("amount") ? String.valueOf(datas.get("amount")) : "§lx"), new StageRunnable() {
				public void run(Player p, LineData datas, ItemStack item) {
					launchEditor(p, datas);
				}
			});
			// Slot 5 flips the cancel switch and stores its new state.
			datas.getLine().setItem(5, ItemUtils.itemSwitch(Lang.cancelEvent.toString(), (boolean) datas.get("cancel")), new StageRunnable() {
				public void run(Player p, LineData datas, ItemStack item) {
					datas.put("cancel", ItemUtils.toggle(item));
				}
			});
		}
		
		public static void launchEditor(Player p, LineData datas) {
			p.sendMessage(Main.config.getString("msg.editor.killMythicmobsByLevelAmount"));
			new TextEditor(p, input -> {
				String msg = (String) input;
				// Non-numeric input is asked again.
				double amount;
				try {
					amount = Double.valueOf(msg);
				}catch (NumberFormatException ex) {
					launchEditor(p, datas);
					return;
				}
				datas.put("amount", amount);
				datas.getGUI().reopen(p, false);
				ItemUtils.lore(datas.getLine().getItem(6), msg);
				// An accepted amount leads straight into the level prompt.
				launchEditor2(p, datas);
			}).enterOrLeave(p);
		}
		
		public static void launchEditor2(Player p, LineData datas) {
			p.sendMessage(Main.config.getString("msg.editor.killMythicmobsByLevelLevel"));
			new TextEditor(p, input -> {
				String msg = (String) input;
				int level;
				try {
					// Non-integer input is asked again, as with the amount.
					level = Integer.valueOf(msg);
				}catch (NumberFormatException ex) {
					launchEditor2(p, datas);
					return;
				}
				datas.put("level", level);
				datas.getGUI().reopen(p, false);
				// The slot 6 lore shows the amount, then the level.
				ItemUtils.lore(datas.getLine().getItem(6), String.valueOf(datas.get("amount")), msg);
			}).enterOrLeave(p);
		}
}

	public StageKillMythicMobsLevel(QuestBranch branch, double amount, int level) {
		super(branch);
		this.amount = amount;
		this.level = level;
	}

	public double getAmount() {
		return amount;
	}
	public int getLevel() {
		return level;
	}
	public String getText() {
		return text;
	}
	public boolean cancelEvent() {
		return cancel;
	}	
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMythicMobDeathEvent(MythicMobDeathEvent e) {
    	// Kills without a killer, or by a non-player, are ignored.
    	if (e.getKiller() == null) return;
		if (e.getKiller() instanceof Player) {
			Player p = (Player) e.getKiller();
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			// Only kills by players whose account has this stage running in the branch count, and
			// only when the mob's level matches exactly.
			if (branch.hasStageLaunched(acc, this)) {
				if (e.getMobLevel() == this.level) {

					double amount = getPlayerAmount(acc);
					// With a target of 3, the remaining count goes from 3 to 2, then from 2 to 1,
					// and the third kill finishes the stage.
					if (amount <= 1){
						finishStage(p);
					} else {
						updateObjective(acc, p, "amount", amount - 1);
						if (amount <= 0) {
							finishStage(p);
						}
						p.sendMessage(amount + "");
					}
				}
			}
		}
	}

	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source){
		String s = Main.config.getString("msg.stage.killmythicmobsbylevel");
		// {0} is replaced with the player's remaining count and {1} with the required level.
		return s.replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getLevel() + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source){
		String s = Main.config.getString("msg.stage.killmythicmobsbylevel");
		return new Object[] {s.replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getLevel() + "")};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		// Seeds the player's remaining count with the configured target when the stage starts for
		// that player.
		datas.put("amount", getAmount());
	}
	
	private double getPlayerAmount(PlayerAccount acc) {
		// The cast requires the stored value to be a Double.
		return (double) getData(acc, "amount");
	}
	
	public void serialize(Map<String, Object> map) {
		map.put("amount", amount);
		map.put("level", level);
		// The cancel flag is written only when it is true; on load, the presence of the key alone
		// sets it back to true.
		if (cancel) map.put("cancel", true);
	}
	
	public static AbstractStage deserialize(Map<String, Object> map, QuestBranch branch, int level) {
		// The casts require the saved amount to be a Double and the saved level to be an Integer.
		StageKillMythicMobsLevel st = new StageKillMythicMobsLevel(branch, (double) map.get("amount"), (int) map.get("level"));
		st.cancel = map.containsKey("cancel");
		return st;
	}

}
