/*
 * Counts how often a player is among the players of a MobArena arena with a given id when its game
 * ends, and finishes the quest stage after the configured number. The Creator asks in chat for the
 * count, then the arena id, and updates the line's lore through setAll. Each player's remaining
 * count starts at the configured amount under "amount". The game-end handler decrements it for
 * every arena player who has this stage running. Only the count and the id are saved.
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
import org.bukkit.event.EventPriority;

import su.nightexpress.ama.api.arena.IArena;
import su.nightexpress.ama.api.arena.game.event.ArenaGameEndEvent;

public class StageMobArenaPlayerWinByName extends AbstractStage {
	
	private int amount;
	private String name;
	
	public static class Creator extends StageCreation<StageMobArenaPlayerWinByName> {
		
		private int amount;
		private String name;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}
		
		/**
		 * Keeps both fields and the lore in step; the lore shows the count then the name, e.g. "3
		 * arena1".
		 */
		public void setAll(String name, int amount){
			this.name = name;
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount+" "+name));
		}

		@Override
		public void start(Player p){
			super.start(p);
			launchEditor(p);
		}
		
		@Override
		public void edit(StageMobArenaPlayerWinByName stage){
			super.edit(stage);
			this.setAll(stage.getName(), stage.getAmount());
		}
		
		@Override
		public StageMobArenaPlayerWinByName finishStage(QuestBranch branch){
			return new StageMobArenaPlayerWinByName(branch, amount,name);
		}
		
		/**
		 * A valid count moves on to the name prompt and keeps the current name. Cancelling removes
		 * the line while the count is still 0.
		 */
		public void launchEditor(Player p){
			Language.EDITOR_DGXLDUNGEONCOMPLETE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
				
			},(amount) -> {
				this.setAll(this.name, amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser(Integer.class, true)).enter();
		}
		
		/**
		 * Cancelling removes the line only while no name has been entered.
		 */
		public void launchEditor2(Player p){
			Language.EDITOR_DGXLDUNGEONCOMPLETEBYNAME.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (name == null) remove();
				reopenGUI(p, true);
			},(name) -> {
				this.setAll(name, this.amount);
				reopenGUI(p, false);
			}).enter();
		}
		
	}

	public StageMobArenaPlayerWinByName(QuestBranch branch, int amount, String name){
		super(branch);
		this.amount = amount;
		this.name = name;
	}

	public int getAmount(){
		return amount;
	}
	
	public String getName(){
		return name;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onArenaGameEnd(ArenaGameEndEvent e) {
        IArena arena = e.getArena();
		arena.getPlayers().forEach(ip -> {
            Player p = ip.getPlayer();
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this)) return;
			
			if (!canUpdate(p)) return;
			if (!arena.getId().equals(name)) return;
			int amount = getPlayerAmount(acc);
			
			if (amount <= 1) {
				finishStage(p);
			}else {
				updateObjective(acc, p, "amount", amount - 1);
				if (amount <= 0) finishStage(p);
			}
		});	
	}
	
	/**
	 * getName() must be non-null, or String.replace throws NullPointerException.
	 */
	public String descriptionLine(PlayerAccount acc, QuestBranch.Source source){
		return Language.STAGE_DGXLDUNGEONCOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc)+"").replace("{1}", getName());
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source){
		return new String[]{Language.STAGE_DGXLDUNGEONCOMPLETEBYNAME.toString().replace("{0}", getPlayerAmount(acc)+"").replace("{1}", getName())};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
		datas.put("name", getName());
	}
	
	private int getPlayerAmount(PlayerAccount acc){
		// The cast requires an Integer in the player data.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map){
		map.set("amount", amount);
		map.set("name", name);
	}

	public static StageMobArenaPlayerWinByName deserialize(ConfigurationSection map, QuestBranch branch){
		// Missing keys give a count of 0, which finishes on the first matching game end, and a
		// null name.
		return new StageMobArenaPlayerWinByName(branch, map.getInt("amount"), map.getString("name"));
	}

}
