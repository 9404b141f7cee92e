/*
 * Quest stage that counts crafted copies of one MMOItems item, matched by its MMOItems id, down to
 * zero. The Creator asks first for the count and then for the item id, and finishStage builds the
 * stage from both. Each player's remaining count is kept in player data under "amount".
 * initPlayerDatas sets it to the target and the crafting-station handler lowers it. serialize
 * stores the target as "amount" and the id as "item", and deserialize reads both back.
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
import net.Indyuce.mmoitems.api.item.NBTItem;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.inventory.ItemStack;

/**
 * Quest stage finished after the player crafts a set number of one MMOItems item, named by its
 * MMOItems id, in crafting stations.
 */
public class StageCraftMMOItem extends AbstractStage {

	private int amount;
	/**
	 * Compared with the MMOITEMS_ITEM_ID tag of each station result.
	 */
	private String itemId;

	public static class Creator extends StageCreation<StageCraftMMOItem> {

		private int amount;
		private String itemId;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			line.setItem(6, ItemUtils.item(XMaterial.CHEST, Lang.editMessage.toString()), (p, item) -> launchEditor(p));
		}

		public void setAmount(int amount) {
			this.amount = amount;
			line.editItem(6, ItemUtils.lore(line.getItem(6), Integer.toString(amount)));
		}

		public void setItemId(String itemId) {
			// Unlike the count, the id is not written to the line's lore.
			this.itemId = itemId;
		}

		@Override
		public void start(Player p) {
			super.start(p);
			launchEditor(p);
		}

		@Override
		public void edit(StageCraftMMOItem stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
			setItemId(stage.getItemId());
		}

		@Override
		public StageCraftMMOItem finishStage(QuestBranch branch) {
			return new StageCraftMMOItem(branch, itemId, amount);
		}

		/**
		 * The amount is asked for first; a valid number chains into the item id prompt.
		 */
		public void launchEditor(Player p) {
			Language.EDITOR_CRAFTMMOITEMAMOUNT.sendmsg(p);
			// If the author cancels with no count set, the stage is removed. A valid count is
			// saved and the GUI reopened before the id prompt opens, so both values are asked for
			// in one pass.
			new TextEditor<Integer>(p, () -> {
				if (amount == 0)
					remove();
				reopenGUI(p, true);
			}, amount -> {
				setAmount(amount);
				reopenGUI(p, false);
				launchEditor2(p);
			}, new NumberParser<>(Integer.class, true)).enter();
		}

		public void launchEditor2(Player p) {
			Language.EDITOR_CRAFTMMOITEM.sendmsg(p);
			new TextEditor<String>(p, () -> {
				// Cancelling here removes the stage only when no id was ever set, so editing a
				// stage that already has an id keeps it.
				if (itemId == null)
					remove();
				reopenGUI(p, true);
			}, itemId -> {
				setItemId(itemId);
				reopenGUI(p, false);
			}).enter();
		}

	}

	public StageCraftMMOItem(QuestBranch branch, String itemId, int amount) {
		super(branch);
		this.itemId = itemId;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public String getItemId() {
		return itemId;
	}

	/**
	 * Only station uses that give the named MMOItems item count, each item of the stack once.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onUseCraftingStation(PlayerUseCraftingStationEvent e) {
		ItemStack result = e.getResult();
		// A station use with no result item has nothing to match by id, so it is ignored.
		if (result == null) return;
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;
		// Only a result whose MMOItems id tag equals the configured id exactly, case included,
		// goes on.
		if (!NBTItem.get(result).getString("MMOITEMS_ITEM_ID").equals(itemId)) return;

		// Every item of the result stack counts. A stack of 3 with 4 left leaves 1; a stack of 4
		// or more finishes the stage.
		int amount = getPlayerAmount(acc) - result.getAmount();
		if (amount <= 0) finishStage(p);
		else updateObjective(acc, p, "amount", amount);
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// {0} takes the player's remaining count and {1} takes the item id.
		return Language.STAGE_CRAFTMMOITEM.toString().replace("{0}", Integer.toString(getPlayerAmount(acc))).replace("{1}", itemId);
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] {Language.STAGE_CRAFTMMOITEM.toString().replace("{0}", Integer.toString(getPlayerAmount(acc))).replace("{1}", itemId)};
	}

	@Override
	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
		super.initPlayerDatas(acc, datas);
		datas.put("amount", getAmount());
	}

	private int getPlayerAmount(PlayerAccount acc) {
		return (int) getData(acc, "amount");
	}

	@Override
	public void serialize(ConfigurationSection map) {
		map.set("amount", amount);
		map.set("item", itemId);
	}

	public static StageCraftMMOItem deserialize(ConfigurationSection map, QuestBranch branch) {
		return new StageCraftMMOItem(branch, map.getString("item"), map.getInt("amount"));
	}

}
