/*
 * Quest stage that counts MMOItems crafting-station uses down to zero. The Creator reads a target
 * count from chat and shows it in the lore of slot 6, and finishStage builds the stage from it.
 * Each player's remaining uses are stored under "amount" in player data. initPlayerDatas sets them
 * to the target and the station handler subtracts one per use. Only the target is serialized.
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

import net.Indyuce.mmoitems.api.event.PlayerUseCraftingStationEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

/**
 * Quest stage finished after the player uses MMOItems crafting stations a set number of times.
 */
public class StageMMOItemPlayerUseCraftingStation extends AbstractStage {

	/**
	 * Target number of uses; the remaining count for each player is kept in player data.
	 */
	private int amount;

	public static class Creator extends StageCreation<StageMMOItemPlayerUseCraftingStation> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), Integer.toString(amount)));
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageMMOItemPlayerUseCraftingStation stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageMMOItemPlayerUseCraftingStation finishStage(QuestBranch branch) {
			return new StageMMOItemPlayerUseCraftingStation(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_MMOITEMPLAYERUSECRAFTINGSTATION.sendmsg(p);
			// If the author cancels before a count exists, the stage is removed. A valid number
			// updates the count and reopens the GUI.
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

	}

	public StageMMOItemPlayerUseCraftingStation(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Each use of a station counts once.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onUseCraftingStation(PlayerUseCraftingStationEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;

		// Each event lowers the count by exactly one, whatever the result or its size: 2 left
		// gives 1, and the next use reaches 0 and finishes. The result is never read, so uses with
		// no result item also count.
		int amount = getPlayerAmount(acc) - 1;
		if (amount <= 0) finishStage(p);
		else updateObjective(acc, p, "amount", amount);
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} is replaced by the player's remaining uses.
		return Language.STAGE_MMOITEMPLAYERUSECRAFTINGSTATION.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] {Language.STAGE_MMOITEMPLAYERUSECRAFTINGSTATION.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)))};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		// Each player starts with the full target remaining.
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
	}

	public static StageMMOItemPlayerUseCraftingStation deserialize(ConfigurationSection map, QuestBranch branch) {
		// The saved target is the only state restored; progress comes from player data.
		return new StageMMOItemPlayerUseCraftingStation(branch, map.getInt("amount"));
	}

}
