/*
 * Counts down kills of one MythicMobs type at one exact level, listening to the
 * MythicMobDeathEvent from the io.lumine.xikage package. A kill counts only when the killer is a
 * player with this stage launched and the mob matches both the configured internal name and the
 * configured level. Each player's remaining count lives under "amount", and the last matching kill
 * finishes the stage. The Creator asks in chat for amount, then level, then mob name through three
 * chained editors. serialize and deserialize store those three values under "amount", "level" and
 * "name".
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
import fr.skytasul.quests.utils.Utils;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class StageKillSpecificMythicMobsLevelOld extends AbstractStage implements Listener{


    private int amount;
    private int level;
    /**
     * Internal name of the MythicMobs type to match; it is compared with equals, so case must
     * match exactly.
     */
    private String name;
	
	public StageKillSpecificMythicMobsLevelOld(QuestBranch branch, int amount, int level, String name) {
		super(branch);
		this.amount = amount;
		this.level = level;
		this.name = name;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return name;
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onMythicMobDeath(MythicMobDeathEvent e) {
		if(e.getKiller() == null) return;
		if(!(e.getKiller() instanceof Player)) return;
		Player p = (Player) e.getKiller();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if(!branch.hasStageLaunched(acc, this)) return;
		if(!canUpdate(p)) return;
		// A kill of any other type, or of the right type at another level, leaves the count
		// unchanged.
		if(!e.getMobType().getInternalName().equals(name))return;
		if(e.getMobLevel() != level)return;
		// With amount 2, the first matching kill reads 2 and stores 1, and the second reads 1 and
		// finishes the stage.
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
		return Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", level + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] { Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", getPlayerAmount(acc) + "").replace("{1}", level + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Only the kill count is kept per player; level and name are shared by every player on the
		// stage.
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("level", level);
		map.set("name", name);
	}

	public static StageKillSpecificMythicMobsLevelOld deserialize(ConfigurationSection map, QuestBranch branch) {
		// Missing keys fall back to the Bukkit defaults, 0 for the numbers and null for the name.
		return new StageKillSpecificMythicMobsLevelOld(branch,map.getInt("amount"),map.getInt("level"),map.getString("name"));
	}
	
	public static class Creator extends StageCreation<StageKillSpecificMythicMobsLevelOld> {
		
		/**
		 * Each field keeps its default (0, 0, null) until its editor step completes, and the
		 * cancel callbacks test those defaults.
		 */
		private int amount;
		private int level;
		private String name;
		
		public Creator(Line line, boolean ending) {
			super(line, ending);

			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> {
				launchEditor(p);
			});
		}
		
		public void setAmount(int amount) {
			this.amount = amount;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}
		/**
		 * These setters leave the slot 6 lore alone; it is rewritten only when the name step
		 * completes.
		 */
		public void edit(StageKillSpecificMythicMobsLevelOld stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setLevel(stage.getLevel());
			setName(stage.getName());
		}
		
		public StageKillSpecificMythicMobsLevelOld finishStage(QuestBranch branch) {
			return new StageKillSpecificMythicMobsLevelOld(branch, amount,level,name);
		}
		
		public void launchEditor(Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVELAMOUNT.sendmsg(p);
			new TextEditor<>(p, () -> {
				if (amount == 0) remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
		public void launchEditor2(Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVEL.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling at this step removes the stage only if no level has been set.
				if (level == 0) remove();
				reopenGUI(p, true);
			}, level -> {
				setLevel(level);
				reopenGUI(p, false);
				launchEditor3(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
		// Lists every MythicMobs type, then asks for the mob's internal name
		public void launchEditor3(Player p) {
			Utils.sendMessage(p, Lang.MYTHICMOB_LIST.toString());
			// Builds a single chat line of every internal name, each followed by "; ", after a
			// formatting prefix.
			String mobNames = "§a";
			for (MythicMob mm : MythicMobs.inst().getMobManager().getMobTypes())
			{
			     mobNames += mm.getInternalName() + "; ";
			}
			Utils.sendMessage(p, mobNames);
			new TextEditor<String>(p, () -> {
				// Cancelling here removes the stage only if no name was ever set, so a stage being
				// edited keeps its old name.
				if (name == null) remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				// The slot 6 lore lists all three chosen values at once, since this is the last
				// step.
				line.editItem(6, ItemUtils.lore(line.getItem(6),"Amount: " + amount + "","Level: " + level + "","Mob: " + name + ""));
				reopenGUI(p, false);
			}).enter();
		}
		
	}
	
}
