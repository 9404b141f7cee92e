/*
 * Defines a quest stage that counts completions of any MobArena arena and finishes when a player's
 * remaining count is used up. Each survivor named by the completion event is handled on its own,
 * so one completion can advance several players. Progress is stored per player under "amount" and
 * seeded from the configured target by initPlayerDatas. The nested Creator collects the target
 * through one chat editor, and serialize and deserialize keep only that target.
 */
package fr.selrirel.beautyquestsaddon.stages.mobarena;

import com.garbagemule.MobArena.events.ArenaCompleteEvent;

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

public class StageMobArenaArenaComplete extends AbstractStage {

	/**
	 * Number of completions each player starts with.
	 */
	private int amount;

	public StageMobArenaArenaComplete(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Runs at MONITOR priority, after other listeners.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onArenaCompleteEvent(ArenaCompleteEvent e) {
		// Only survivors count. Every skip uses continue, so the remaining survivors are still
		// processed.
		for(Player p : e.getSurvivors()) {

			PlayerAccount acc = PlayersManager.getPlayerAccount(p);
			if (!branch.hasStageLaunched(acc, this))
				continue;
			if (!canUpdate(p))
				continue;

			int amount = getPlayerAmount(acc);

			// With 1 or less left this completion finishes the stage; with 3 left the stored value
			// becomes 2.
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
		// {0} is the player's remaining completion count.
		return Language.STAGE_MOBARENACOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "");
	}

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return new String[] { Language.STAGE_MOBARENACOMPLETE.toString().replace("{0}", getPlayerAmount(acc) + "") };
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Every player starts with the full target in their data.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		// Unboxes the Integer stored by initPlayerDatas.
		return (int) getData(acc, "amount");
	}

	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMobArenaArenaComplete deserialize(ConfigurationSection map, QuestBranch branch) {
		// getInt falls back to 0 when "amount" is missing.
		return new StageMobArenaArenaComplete(branch, map.getInt("amount"));
	}

	public static class Creator extends StageCreation<StageMobArenaArenaComplete> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// The chest in slot 6 reopens the count editor when clicked.
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			// Writes the count into the lore of the slot 6 item.
			line.editItem(6, ItemUtils.lore(line.getItem(6), amount + ""));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			// A new stage asks for its count at once.
			launchEditor(p);
		}

		@Override
		public void edit(StageMobArenaArenaComplete stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMobArenaArenaComplete finishStage(QuestBranch branch) {
			return new StageMobArenaArenaComplete(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MOBARENACOMPLETE.sendmsg(p);
			// Cancelling while the count is still 0 removes the stage line. A valid integer is
			// stored and the GUI reopens.
			new TextEditor<>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}
	}
}
