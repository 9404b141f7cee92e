/*
 * Defines a quest stage that finishes after a player has been among the winners of a set number of
 * raids. Its Creator takes the count from a chat number editor opened from slot 6 of the GUI line
 * and passes it to the stage built in finishStage. Each raid finish event lowers by one the
 * remaining count of every winner who has this stage running and can be updated. That count is
 * kept in player data under "amount". initPlayerDatas seeds it from the configured count, which is
 * persisted under the same key name.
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

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.raid.RaidFinishEvent;

public class StageRaidFinish extends AbstractStage implements Listener{
	
	private int amount;
	
	public static class Creator extends StageCreation<StageRaidFinish>{
		
		/**
		 * Edited count; it stays 0 until a number is accepted, which the editor's cancel path
		 * checks.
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
			// Shows the chosen count in the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		
		@Override
		public void edit(StageRaidFinish stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StageRaidFinish finishStage(QuestBranch branch) {
			return new StageRaidFinish(branch, amount);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_RAIDCOMPLETE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				// Cancelling with nothing set drops the unfinished line rather than keeping a
				// stage with a count of 0.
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
	
	public StageRaidFinish(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}
	
	public int getAmount() {
		return amount;
	}
	
	@EventHandler
	public void onRaidFinish(RaidFinishEvent e) {
		System.out.println("winners size: " + e.getWinners().size());
		if (e.getWinners().isEmpty() || e.getWinners() == null) return;
		// Each winner is handled on its own, so one raid can advance several players' stages.
		e.getWinners().forEach(p -> {
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);

			// This return leaves only the lambda, so it skips this winner and the loop goes on to
			// the next.
			if (!branch.hasStageLaunched(acc, this))
				return;
			if (!canUpdate(p))
				return;
			
			int amount = getPlayerAmount(acc);
			
			// A remaining count of 1 or less means this raid is the last one needed, so the stage
			// finishes without storing a new count; e.g. 3 remaining stores 2, while 1 remaining
			// finishes.
			if(amount <= 1) {
				finishStage(p);
			}else {
				updateObjective(acc, p, "amount", amount - 1);
				if(amount <= 0) finishStage(p);
			}
		});
	}
	
	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		return Language.STAGE_RAIDCOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "");
	}
	
	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_RAIDCOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Every player starts from the configured count under the same "amount" key the handler
		// updates.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The value stored under "amount" must be an Integer for this cast to succeed.
		return (int) getData(acc, "amount");
	}
	
	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}
	
	public static StageRaidFinish deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageRaidFinish(branch, map.getInt("amount"));
	}

}
