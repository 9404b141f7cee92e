// Replacement for BeautyQuests' ItemComparisonMap: how a stage's item is matched against a player's item.
package fr.skytasul.quests.api.comparison;

import org.bukkit.inventory.ItemStack;

public class ItemComparisonMap {

	public boolean isSimilar(ItemStack item1, ItemStack item2) {
		return item1 != null && item1.isSimilar(item2);
	}

}
