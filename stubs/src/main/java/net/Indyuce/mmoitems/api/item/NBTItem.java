// Stand-in for MMOItems' NBTItem: string tags (such as the MMOItems item id) on an item stack, held in memory.
package net.Indyuce.mmoitems.api.item;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private static final Map<ItemStack, Map<String, String>> tags = new IdentityHashMap<>();
	private final ItemStack item;

	private NBTItem(ItemStack item) {
		this.item = item;
	}

	public static NBTItem get(ItemStack item) {
		return new NBTItem(item);
	}

	public String getString(String path) {
		Map<String, String> map = tags.get(item);
		return map == null ? "" : map.getOrDefault(path, "");
	}

	public NBTItem setString(String path, String value) {
		tags.computeIfAbsent(item, i -> new HashMap<>()).put(path, value);
		return this;
	}
}
