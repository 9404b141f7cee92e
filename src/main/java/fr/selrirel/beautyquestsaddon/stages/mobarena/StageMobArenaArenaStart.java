/*
 * Defines a quest stage that counts MobArena arena starts for each player in the arena and
 * finishes when that player's remaining count is used up. Unlike the other counters the target and
 * progress are doubles, so the editor parses a Double and progress is stored as a Double under
 * "amount". initPlayerDatas seeds the progress, and the start handler lowers it by one for every
 * player in the starting arena. The nested Creator collects the target through one chat editor,
 * and serialize and deserialize keep only the target.
 */
package fr.selrirel.beautyquestsaddon.stages.mobarena;

import com.garbagemule.MobArena.events.ArenaStartEvent;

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

public class StageMobArenaArenaStart extends AbstractStage {

	/**
	 * Target number of arena starts, kept as a double.
	 */
	private double amount;

	public StageMobArenaArenaStart(QuestBranch branch, double amount) {
		super(branch);
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onArenaStartEvent(ArenaStartEvent e) {
		// Every player returned by getAllPlayers counts; skipped players do not stop the loop.
		for (Player p : e.getArena().getAllPlayers()) {
			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this))
				continue;
			if (!canUpdate(p))
				continue;

			double amount = getPlayerAmount(acc);

			// With 3.0 left the stored value becomes 2.0, and 1.0 or less finishes. A fractional
			// target such as 2.5 stores 1.5 after one start and finishes on the next.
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

	public String descriptionLine(PlayerAccount acc, Source source) {
		// {0} shows the double's string form, for example 2.0.
		return Language.STAGE_MOBARENASTART.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[]{Language.STAGE_MOBARENASTART.toString().replace("{0}", getPlayerAmount(acc) + "")};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Stores a Double, which matches the cast in getPlayerAmount.
		datas.put("amount", getAmount());
	}

	private double getPlayerAmount(PlayerAccount acc) {
		// The cast unboxes the Double that initPlayerDatas stores.
		return (double) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMobArenaArenaStart deserialize(ConfigurationSection map, QuestBranch branch) {
		// getDouble gives 0.0 when "amount" is absent.
		return new StageMobArenaArenaStart(branch, map.getDouble("amount"));
	}

	public static class Creator extends StageCreation<StageMobArenaArenaStart> {

		private double amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Clicking the chest in slot 6 reopens the amount editor.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(double amount) {
			this.amount = amount;
			// The lore shows the double's string form, for example 5.0.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A new stage prompts for its amount at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageMobArenaArenaStart stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMobArenaArenaStart finishStage(QuestBranch branch) {
			return new StageMobArenaArenaStart(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MOBARENASTART.sendmsg(p);
			// Cancelling while the amount is still 0 removes the stage line. A parsed Double is
			// stored and the GUI reopens.
			new TextEditor<>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Double.class, true)).enter();
		}
	}
}
