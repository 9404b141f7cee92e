/*
 * Counts down MythicMobs kills that players make during a quest stage. Each player's remaining
 * count is seeded from the configured amount. It drops by one on every MythicMobDeathEvent whose
 * killer is a player with this stage launched, and the last kill finishes the stage for that
 * player. Any mob type counts, since there is no filter on name or level. The nested Creator reads
 * the amount in a chat number editor and builds the stage from it, and serialize and deserialize
 * keep only that amount, under "amount".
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

import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageKillSomeMythicMobs5 extends AbstractStage{


    /**
     * Configured total of kills; each player's progress lives in their stage data under "amount",
     * not here.
     */
    private int amount;
	
	public StageKillSomeMythicMobs5 (QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onMythicMobDeath(MythicMobDeathEvent e) {
		// Kills with no killer or with a non-player killer are dropped before any account lookup.
		if(e.getKiller() == null) return;
		if(!(e.getKiller() instanceof Player)) return;
		Player p = (Player) e.getKiller();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		// Remaining count before this kill. With amount 3, the first two kills read 3 and 2 and
		// store 2 and 1, and the third reads 1 and finishes the stage.
		int amount = getPlayerAmount(acc);
		if(amount <= 1) {
			finishStage(p); 
		}else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) {
				finishStage(p); 
			}
		}
	}
	
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_KILLSOMEMYTHICMOBS.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_KILLSOMEMYTHICMOBS.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Seeds each player's progress with the configured total.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast needs the stored value to be an Integer, as initPlayerDatas and updateObjective
		// write it.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageKillSomeMythicMobs5 deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageKillSomeMythicMobs5(branch,map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageKillSomeMythicMobs5> {
		
		/**
		 * Stays 0 until a number is entered, and the cancel callback in launchEditor relies on
		 * that default.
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
			// Shows the chosen amount as lore on the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		
		public void edit(StageKillSomeMythicMobs5 stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		public StageKillSomeMythicMobs5 finishStage(QuestBranch branch) {
			return new StageKillSomeMythicMobs5(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_KILLSOMEMYTHICMOBS.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling before any amount was set removes the unfinished stage; otherwise the
				// GUI reopens and keeps the earlier value.
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
	}
	
}
