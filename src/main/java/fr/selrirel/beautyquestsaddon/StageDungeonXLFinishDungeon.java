/*
 * Defines a quest stage that finishes after a player has completed a given number of DungeonsXL
 * dungeon runs. Every GamePlayerFinishEvent for that player counts, whichever dungeon it comes
 * from. The nested Creator asks for the count in chat, shows it in slot 6's lore and builds the
 * stage. Each player's remaining count is kept in per-player data under "amount", seeded from the
 * configured count and lowered by one on each finish.
 */
package fr.selrirel.beautyquestsaddon;

import de.erethon.dungeonsxl.api.event.player.GamePlayerFinishEvent;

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

public class StageDungeonXLFinishDungeon extends AbstractStage {

	private int amount;

	public static class Creator extends StageCreation<StageDungeonXLFinishDungeon> {
		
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
		public void edit(StageDungeonXLFinishDungeon stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}
		
		@Override
		public StageDungeonXLFinishDungeon finishStage(QuestBranch branch) {
			return new StageDungeonXLFinishDungeon(branch, amount);
		}
		
		/**
		 * Cancelling removes the stage only when no count has ever been set, which is when amount
		 * is still 0. A valid entry is stored through setAmount so that the lore updates.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_DGXLDUNGEONCOMPLETE.sendmsg(p);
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
	
	public StageDungeonXLFinishDungeon(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * MONITOR priority lets this run after the other listeners of the finish event.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onGamePlayerFinish (GamePlayerFinishEvent e) {
		Player p = e.getBukkitPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (branch.hasStageLaunched(acc, this)) {
			if (!canUpdate(p)) return;
			// Example: with 3 configured, the first finish stores 2, the second stores 1, and the
			// third reads 1 and finishes the stage. Any stored value of 1 or less finishes on the
			// next run without an update, so a count of 0 finishes on the first run.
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
    public String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
        // Substitutes the player's remaining count, not the configured total, for {0}.
        return Language.STAGE_DGXLDUNGEONCOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "");
    }

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		// Returns the whole substituted line as one element, the same text that descriptionLine
		// produces.
		return new String[] { Language.STAGE_DGXLDUNGEONCOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes, so the stored value must be an Integer.
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
	}
	
	public static StageDungeonXLFinishDungeon deserialize(ConfigurationSection section, QuestBranch branch) {
		// A missing "amount" key yields 0.
		return new StageDungeonXLFinishDungeon(branch, section.getInt("amount"));
	}


}
