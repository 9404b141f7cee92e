// Stand-in for MMOItems' UseItem: the MMOItems item a player uses.
package net.Indyuce.mmoitems.api.interaction;

import org.bukkit.inventory.ItemStack;

public class UseItem {
	private final ItemStack item;

	public UseItem(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
