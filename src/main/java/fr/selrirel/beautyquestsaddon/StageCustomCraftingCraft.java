/*
 * Quest stage that counts items crafted through CustomCrafting down to zero. The Creator reads a
 * target count from chat and shows it on the stage line, and finishStage turns it into the stage.
 * Each player's remaining count is stored in player data under "amount". initPlayerDatas seeds it
 * with the target and each CustomCraftEvent lowers it by the size of the result stack. Only the
 * target is saved and loaded.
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

import me.wolfyscript.customcrafting.events.CustomCraftEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

/**
 * Quest stage finished after the player crafts a set number of items through CustomCrafting.
 */
public class StageCustomCraftingCraft extends AbstractStage {

	/**
	 * Target count; per-player progress is kept in player data.
	 */
	private int amount;

	public static class Creator extends StageCreation<StageCustomCraftingCraft> {

		private int amount;

		public Creator(Line line, boolean ending) {
			super(line, ending);
			// Slot 6 lets the author reopen the count prompt at any time.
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
		public void edit(StageCustomCraftingCraft stage) {
			super.edit(stage);
			setAmount(stage.getAmount());
		}

		@Override
		public StageCustomCraftingCraft finishStage(QuestBranch branch) {
			return new StageCustomCraftingCraft(branch, amount);
		}

		public void launchEditor(Player p) {
			Language.EDITOR_CRAFTCUSTOMCRAFTING.sendmsg(p);
			// If the author cancels while the count is still 0, the stage is dropped from the
			// line. Otherwise the typed number replaces the count and the GUI comes back.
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

	public StageCustomCraftingCraft(QuestBranch branch, int amount) {
		super(branch);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Every item of the crafted stack counts.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onCustomCraft(CustomCraftEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		if (!canUpdate(p)) return;

		// With 8 left, a crafted stack of 3 leaves 5; a stack of 5 or more brings the count to 0
		// or below and finishes the stage.
		int amount = getPlayerAmount(acc) - e.getResult().getAmount();
		if (amount <= 0) finishStage(p);
		else updateObjective(acc, p, "amount", amount);
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// The description shows what is left to craft, not the original target.
		return Language.STAGE_CRAFTCUSTOMCRAFTING.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)));
	}

	@Override
	protected Object[] descriptionFormat(PlayerAccount acc, QuestBranch.Source source) {
		return new Object[] {Language.STAGE_CRAFTCUSTOMCRAFTING.toString().replace("{0}", Integer.toString(getPlayerAmount(acc)))};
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
	}

	public static StageCustomCraftingCraft deserialize(ConfigurationSection map, QuestBranch branch) {
		// getInt gives 0 when "amount" is missing. A target of 0 finishes on the first craft,
		// because the remaining count then drops below zero.
		return new StageCustomCraftingCraft(branch, map.getInt("amount"));
	}

}
