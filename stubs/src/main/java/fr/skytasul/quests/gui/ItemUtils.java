// Replacement for BeautyQuests' ItemUtils: builds and relabels GUI items.
package fr.skytasul.quests.gui;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import fr.skytasul.quests.utils.XMaterial;

public class ItemUtils {

	public static ItemStack item(XMaterial type, String name, String... lore) {
		ItemStack item = type.parseItem();
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	/** Sets the lore of the item itself and returns it. */
	public static ItemStack lore(ItemStack item, String... lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

}
