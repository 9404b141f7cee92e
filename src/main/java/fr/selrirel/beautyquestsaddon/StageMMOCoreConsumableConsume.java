/*
 * Turns MMOItems consumable use into progress on an item-based quest stage. Each
 * ConsumableConsumedEvent passes the consumed item, with a quantity of one, to
 * AbstractItemStage.event. That method does the matching against the configured items and
 * comparisons. The nested Creator supplies the edit icon and builds the stage from the items map,
 * and a second constructor rebuilds the stage from a configuration section.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.comparison.ItemComparisonMap;
import fr.skytasul.quests.api.stages.types.AbstractItemStage;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Map;

import net.Indyuce.mmoitems.api.event.item.ConsumableConsumedEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

public class StageMMOCoreConsumableConsume extends AbstractItemStage{

	public static class Creator extends AbstractItemStage.Creator<StageMMOCoreConsumableConsume> {

		/**
		 * A static icon shared by every Creator: a cooked porkchop labelled with the eat/drink
		 * items text.
		 */
		private static final ItemStack editItems = ItemUtils.item(XMaterial.COOKED_PORKCHOP, Lang.stageEatDrinkItems.toString());

		public Creator(Line line, boolean ending) {
			super(line, ending);
		}

		@Override
		protected ItemStack getEditItem() {
			return editItems;
		}

		@Override
		protected StageMMOCoreConsumableConsume finishStage(QuestBranch branch,
				Map<Integer, Map.Entry<ItemStack, Integer>> itemsMap, ItemComparisonMap comparisons) {
					return new StageMMOCoreConsumableConsume(branch, itemsMap, comparisons);
		}

	}

	public StageMMOCoreConsumableConsume(QuestBranch branch, Map<Integer, Map.Entry<ItemStack, Integer>> objects,
			ItemComparisonMap comparisons) {
		super(branch, objects, comparisons);
	}

	/**
	 * Takes section first and branch second, and swaps them when passing them to the superclass.
	 */
	public StageMMOCoreConsumableConsume(ConfigurationSection section, QuestBranch branch) {
		super(branch, section);
	}

	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Wraps the parent's item progress text in the eat/drink scoreboard message.
		return Lang.SCOREBOARD_EAT_DRINK.format(super.descriptionLine(acc, source));
	}
	
	@EventHandler
	public void onItemConsume(ConsumableConsumedEvent event) {
		// Each consumption counts as exactly one, whatever the stack size of the used item.
		event(PlayersManager.getPlayerAccount(event.getPlayer()), event.getPlayer(), event.getUseItem().getItem(), 1);
	}

}
