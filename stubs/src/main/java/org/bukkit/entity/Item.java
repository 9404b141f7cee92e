// Stand-in for Bukkit's Item: a dropped item stack.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	private final ItemStack item;

	public Item(ItemStack item) {
		// Always placed at 0, 64, 0 in "world".
		super(EntityType.DROPPED_ITEM, new Location(Bukkit.getWorld("world"), 0, 64, 0));
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}

}
