/*
 * Defines a quest stage that finishes after a player has completed a given number of runs of one
 * DungeonsXL dungeon, matched by name. The nested Creator first asks for the count and then for
 * the dungeon name, showing both in slot 6's lore, and builds the stage from them. Each player's
 * remaining count is kept in per-player data under "amount" and lowered by one on each matching
 * finish. Runs of other dungeons leave the count unchanged.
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

public class StageDungeonXLFinishDungeonName extends AbstractStage {

	private int amount;
	private String name;

	public static class Creator extends StageCreation<StageDungeonXLFinishDungeonName> {
		
		private int amount;
		private String name;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}
		
		/**
		 * The lore shows the count and then the name; setAll("Castle", 3) gives "3 Castle". Before
		 * a name is entered, the lore reads "3 null".
		 */
		public void setAll(String name,int amount) {
			this.name = name;
			this.amount = amount;
			line.editItem(6,
					ItemUtils.lore(line.getItem(6), (this.amount + " " + this.name)));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageDungeonXLFinishDungeonName stage) {
			super.edit(stage);
			setAll(stage.getName(),stage.getAmount());
		}
		
		@Override
		public StageDungeonXLFinishDungeonName finishStage(QuestBranch branch) {
			return new StageDungeonXLFinishDungeonName(branch, amount,name);
		}
		
		/**
		 * After a valid number is entered, it is stored with the current name and the name step
		 * opens. Cancelling removes the stage only while amount is still 0.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_DGXLDUNGEONCOMPLETE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAll(name, amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();
		}
		
		/**
		 * The lambda's name shadows the field, so setAll pairs the typed name with the already
		 * stored amount. Cancelling removes the stage only while no name has been set.
		 */
		public void launchEditor2(Player p) {
			Language.EDITOR_DGXLDUNGEONCOMPLETEBYNAME.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (name == null)
					remove();
				reopenGUI(p, true);
			}, name -> {
				setAll(name, amount);
				reopenGUI(p, false);
			}).enter();
		}

	}
	
	public StageDungeonXLFinishDungeonName(QuestBranch branch, int amount, String name) {
		super(branch);
		this.amount = amount;
		this.name = name;

	}

	public int getAmount() {
		return amount;
	}
	public String getName() {
		return name;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onGamePlayerFinish (GamePlayerFinishEvent e) {
		Player p = e.getBukkitPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (branch.hasStageLaunched(acc, this)) {
			if (!canUpdate(p)) return;
			// The name check comes before the count is read, so finishing any other dungeon
			// changes nothing. String.equals makes the match case-sensitive.
			if(!e.getGamePlayer().getGame().getDungeon().getName().equals(name))return;
			int amount = getPlayerAmount(acc);
			// Example: with 2 configured, the first matching finish stores 1 and the second
			// finishes the stage.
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
        // {0} becomes the player's remaining count and {1} becomes the stage's dungeon name.
        return Language.STAGE_DGXLDUNGEONCOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName());
    }

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		// Returns the same fully substituted text as descriptionLine, as a single element.
		return new String[] { Language.STAGE_DGXLDUNGEONCOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", getName()) };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
		datas.put("name", getName());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes, so the stored value must be an Integer.
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection section) {
		section.set("amount", amount);
		section.set("name", name);
	}
	
	public static StageDungeonXLFinishDungeonName deserialize(ConfigurationSection section, QuestBranch branch) {
		// Missing keys yield 0 for the amount and null for the name.
		return new StageDungeonXLFinishDungeonName(branch, section.getInt("amount"), section.getString("name"));
	}


}
