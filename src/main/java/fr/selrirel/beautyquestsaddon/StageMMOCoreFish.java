/*
 * Turns MMOCore's custom fishing event into progress on an item-based quest stage. For a player
 * with this stage launched, the caught stack and its amount go to AbstractItemStage.event, which
 * matches them against the configured fishes and comparisons. The Creator provides a fishing rod
 * edit icon and builds the stage from the items map. deserialize rebuilds the stage from a
 * configuration section.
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

import net.Indyuce.mmocore.api.event.CustomPlayerFishEvent;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.inventory.ItemStack;

public class StageMMOCoreFish extends AbstractItemStage {

	public static class Creator extends AbstractItemStage.Creator<StageMMOCoreFish> {

		/**
		 * A static icon shared by every Creator, labelled with the edit-fishes text.
		 */
		private static final ItemStack editFishesItem = ItemUtils.item(XMaterial.FISHING_ROD, Lang.editFishes.toString());
		
		public Creator(Line line, boolean ending) {
			super(line, ending);
		}

		@Override
		protected ItemStack getEditItem() {
			return editFishesItem;
		}

		@Override
		protected StageMMOCoreFish finishStage(QuestBranch branch,
				Map<Integer, Map.Entry<ItemStack, Integer>> itemsMap, ItemComparisonMap comparisons) {
			return new StageMMOCoreFish(branch, itemsMap, comparisons);
		}

	}

	public StageMMOCoreFish(QuestBranch branch, Map<Integer, Map.Entry<ItemStack, Integer>> fishes, ItemComparisonMap comparisons) {
		super(branch, fishes, comparisons);
	}

	public StageMMOCoreFish(QuestBranch branch, ConfigurationSection section) {
		super(branch, section);
	}

	/**
	 * ignoreCancelled skips catches that earlier handlers cancelled, and MONITOR priority runs
	 * this handler after them.
	 */
	@EventHandler (priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onFish(CustomPlayerFishEvent e) {
		Player p = e.getPlayer();
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!branch.hasStageLaunched(acc, this)) return;
		
		ItemStack fish =  e.getCaught();
		
		// The whole caught stack counts, so a catch of 3 items is passed with an amount of 3.
		event(acc, p, fish, fish.getAmount());
	}
	
	@Override
	protected String descriptionLine(PlayerAccount acc, QuestBranch.Source source) {
		// Wraps the parent's item progress text in the fishing scoreboard message.
		return Lang.SCOREBOARD_FISH.format(super.descriptionLine(acc, source));
	}
	
	public static StageMMOCoreFish deserialize(ConfigurationSection section, QuestBranch branch) {
		// Swaps the argument order to fit the (branch, section) constructor.
		return new StageMMOCoreFish(branch, section);
	}
	
}
