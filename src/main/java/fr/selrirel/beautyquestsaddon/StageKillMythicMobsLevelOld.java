/*
 * Builds a quest stage that finishes after a player kills a configured number of MythicMobs at one
 * exact level. The nested Creator asks for the amount and then the level through chained chat
 * editors, and finishStage turns its fields into the stage. Each player's progress lives in stage
 * data under "amount": it is set to the configured total when the stage starts and counted down by
 * the death handler. serialize and deserialize persist the amount and level settings.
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

import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class StageKillMythicMobsLevelOld extends AbstractStage implements Listener{

	private int amount;
	private int level;

	public static class Creator extends StageCreation<StageKillMythicMobsLevelOld> {

		private int amount;
		private int level;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// The chest in slot 6 reopens the amount editor, which then leads into the level
			// editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()),
					(p, item) -> launchEditor(p));
		}
		public void setAmount(final int amount) {
			this.amount = amount;
			// Refreshes the lore of the slot 6 item with the amount; nothing on the line reflects
			// the level.
			line.editItem(6, ItemUtils.lore(line.getItem(6), Integer.toString(amount)));
		}
		public void setLevel(final int level) {
			this.level = level;
		}

		@Override
		public void start(final Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(final StageKillMythicMobsLevelOld stage) {
			super.edit(stage);
			// Copies the saved stage's settings in, so that finishing without changes reproduces
			// the same stage.
			setAmount(stage.getAmount());
			setLevel(stage.getLevel());
		}

		@Override
		public StageKillMythicMobsLevelOld finishStage(final QuestBranch branch) {
			return new StageKillMythicMobsLevelOld(branch, amount, level);
		}

		public void launchEditor(final Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVELAMOUNT.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling with no amount set yet (still 0) calls remove() before reopening the
				// GUI.
				if (amount == 0) {
					remove();
				}
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				// A valid amount moves straight on to the level prompt.
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
		public void launchEditor2(final Player p) {
			Language.EDITOR_KILLMYTHICMOBSBYLEVEL.sendmsg(p);
			new TextEditor<>(p, () -> {
				// Cancelling here calls remove() only if the level is still 0.
				if (level == 0) {
					remove();
				}
				reopenGUI(p, true);
			}, level -> {
				setLevel(level);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

	}

	public StageKillMythicMobsLevelOld(final QuestBranch branch, final int amount, final int level) {
		super(branch);
		this.amount = amount;
		this.level = level;
	}

	public int getAmount() {
		return amount;
	}

	public int getLevel() {
		return level;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onMythicMobDeathEvent(final MythicMobDeathEvent e) {
		// Kills with no killer, or with a killer that is not a Player, never advance the stage.
		if(e.getKiller() == null) {
			return;
		}
		if (e.getKiller() instanceof Player) {
			final Player p = (Player) e.getKiller();
			final PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			// The player must be on this stage of the branch for the kill to count.
			if (!branch.hasStageLaunched(acc, this)) {
				return;
			}
			if (!canUpdate(p)) {
				return;
			}
			// The mob level must equal the configured level; higher or lower levels are skipped.
			if(e.getMobLevel() != level) {
				return;
			}
			// Local remaining count that hides the configured field. With 2 configured, the first
			// kill stores 1 and the second kill finishes the stage.
			final int amount = getPlayerAmount(acc);
			if (amount <= 1) {
				finishStage(p);
			} else {
				updateObjective(acc, p, "amount", amount - 1);
				if (amount <= 0) {
					finishStage(p);
				}
			}
		}
	}

	protected String descriptionLine(final PlayerAccount acc, final QuestBranch.Source source) {
		// Fills {0} with the kills still needed and {1} with the required level.
		return Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", Integer.toString(getPlayerAmount(acc))).replace("{1}", Integer.toString(getLevel()));
	}

	protected Object[] descriptionFormat(final PlayerAccount acc, final QuestBranch.Source source) {
		return new Object[] {Language.STAGE_KILLMYTHICMOBSBYLEVEL.toString().replace("{0}", Integer.toString(getPlayerAmount(acc))).replace("{1}", Integer.toString(getLevel()))};
	}

	@Override
	protected void initPlayerDatas(final PlayerAccount acc, final Map<String, Object> datas){
		super.initPlayerDatas(acc, datas);
		// Seeds the per-player countdown with the configured total.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(final PlayerAccount acc) {
		// Reads the per-player countdown written by initPlayerDatas and updateObjective.
		return (int) getData(acc, "amount");
	}

	public void serialize(final ConfigurationSection map) {
		map.set("amount", amount);
		map.set("level", level);
	}

	public static StageKillMythicMobsLevelOld deserialize(final ConfigurationSection map, final QuestBranch branch) {
		// A missing key reads as 0 through getInt, for both the amount and the level.
		return new StageKillMythicMobsLevelOld(branch, map.getInt("amount"), map.getInt("level"));
	}
}
