/*
 * Quest stage that counts wave starts only in the MobArena arena whose name matches the configured
 * one, finishing after the configured number of waves. Each player's remaining count lives under
 * the "amount" key, seeded from the target when the stage starts and lowered by onNewWaveEvent.
 * Both the target and the arena name are saved. The nested Creator asks first for the count and
 * then for the name through two chained chat editors.
 */
package fr.selrirel.beautyquestsaddon.stages.mobarena;

import com.garbagemule.MobArena.events.NewWaveEvent;

import fr.selrirel.beautyquestsaddon.Language;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.editors.checkers.NumberParser;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class StageMobArenaSurviveWaveByName extends AbstractStage{
	
	private int amount;
	/**
	 * Compared case-sensitively with the arena's name on every wave event.
	 */
	private String name;
	
	
	public StageMobArenaSurviveWaveByName (QuestBranch branch, String name, int amount) {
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
	

	/**
	 * Players are checked one by one, and those without this stage running or refused by canUpdate
	 * are skipped. A count of 3 drops to 2, then 1, and the third matching wave finishes the
	 * stage.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onNewWaveEvent(NewWaveEvent e) {
		for(Player p : e.getArena().getAllPlayers()) {
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this)) {
				continue;
			}
			if(!canUpdate(p)) {
				continue;
			}
			// This returns instead of continuing, so a name mismatch stops the whole loop. Every
			// player in the event belongs to the same arena, so none of them would match anyway.
			if(!e.getArena().arenaName().equals(name)) {
				return;
			}
			int amount = getPlayerAmount(acc);
			if (amount <= 1) {
				finishStage(p);
			}else {
				updateObjective(acc, p, "amount", amount-1);
				if (amount <= 0) finishStage(p);
			}
		}
	}
	
	public String descriptionLine(PlayerAccount acc, Source source) {
		// {0} receives the player's remaining count and {1} the arena name.
		return Language.STAGE_MOBARENASURVIVEWAVEBYNAME.toString().replace("{0}",String.valueOf(getPlayerAmount(acc))).replace("{1}",getName());
	}
	
	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] {Language.STAGE_MOBARENASURVIVEWAVEBYNAME.toString().replace("{0}",String.valueOf(getPlayerAmount(acc))).replace("{1}",getName())};
	}
	
	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}
	
	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}
	
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("name", name);
	}
	
	public static StageMobArenaSurviveWaveByName deserialize(ConfigurationSection map, QuestBranch branch) {
		// getString gives null for a missing "name" key, and getInt gives 0 for a missing
		// "amount".
		return new StageMobArenaSurviveWaveByName(branch,map.getString("name"),map.getInt("amount"));
	}
	
	/**
	 * Slot 6 only reflects the amount; the arena name is set without touching any item.
	 */
	public static class Creator extends StageCreation<StageMobArenaSurviveWaveByName> {
		private int amount;
		private String name;
		

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}
		
		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageMobArenaSurviveWaveByName stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setName(stage.getName());
		}

		@Override
		public StageMobArenaSurviveWaveByName finishStage(QuestBranch branch) {
			return new StageMobArenaSurviveWaveByName(branch, name, amount);
		}

		/**
		 * Accepting a number updates the field and the GUI, then opens the name editor straight
		 * away. A full creation therefore asks for both values in order.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_MOBARENASURVIVEWAVE.sendmsg(p);
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			} , new NumberParser<>(Integer.class, true)).enter();
		}

		/**
		 * Cancelling with no name ever set removes the stage line; cancelling after a name exists
		 * keeps the earlier one.
		 */
		public void launchEditor2(Player p) {
			Language.EDITOR_MOBARENASURVIVEWAVEBYNAME.sendmsg(p);
			new TextEditor<String>(p, () -> {
				if (name == null)
					remove();
				reopenGUI(p, true);
			}, name -> {
				setName(name);
				reopenGUI(p, false);
			}).enter();
		}
	}

}
