/*
 * Defines a quest stage that finishes after a player has founded a configured number of Towny
 * towns. The Creator gets the count from a chat number editor opened from slot 6 of the GUI line
 * and builds the stage in finishStage. When Towny reports a new town, the handler finds the player
 * by the mayor's name. It then lowers that player's remaining count, kept in player data under
 * "amount" and seeded from the configured count by initPlayerDatas. The configured count is
 * persisted under the same key name.
 */
package fr.selrirel.beautyquestsaddon;

import com.palmergames.bukkit.towny.event.NewTownEvent;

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

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageTownyCreateTown extends AbstractStage{
	
	private int amount;
	
	public static class Creator extends StageCreation<StageTownyCreateTown>{
		
		/**
		 * Edited count; it stays 0 until a number is accepted, which the cancel path checks.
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
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		
		@Override
		public void edit(StageTownyCreateTown stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StageTownyCreateTown finishStage(QuestBranch branch) {
			return new StageTownyCreateTown(branch,amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_TOWNYTOWNCREATE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling with nothing set removes the unfinished line.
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
	
	public StageTownyCreateTown(QuestBranch branch,int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	/**
	 * MONITOR runs this after other handlers; ignoreCancelled is left at its default of false.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onNewTownEvent(NewTownEvent e) {
		
		// The player is looked up by the mayor's name, so progress goes to the town's mayor.
		Player p = Bukkit.getPlayer(e.getTown().getMayor().getName());
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		
		if(!branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;

		int amount = getPlayerAmount(acc);
		
		// With 1 or less remaining, this town is the last one needed and the stage finishes;
		// otherwise, e.g., 2 remaining stores 1.
		if(amount <= 1) {
			finishStage(p);
		}else {
			updateObjective(acc, p, "amount", amount - 1);
			if(amount <= 0) finishStage(p);
		}
	}
	
	@Override
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_TOWNYTOWNCREATE.toString().replace("{0}", getPlayerAmount(acc) + "");
	}
	
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		// A String array still satisfies the Object[] return type.
		return new String[] { Language.STAGE_TOWNYTOWNCREATE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts from the configured count under the "amount" key the handler reads
		// and updates.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// The value stored under "amount" must be an Integer for this cast.
		return (int) getData(acc, "amount");
	}
	
	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}
	
	public static StageTownyCreateTown deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageTownyCreateTown(branch, map.getInt("amount"));
	}

}
