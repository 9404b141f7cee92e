// Replacement for BeautyQuests' XMaterial: material names that map onto the server's Material.
package fr.skytasul.quests.utils;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public enum XMaterial {
	APPLE, ARMOR_STAND, ARROW, BEACON, BLAZE_POWDER, BOOK, BOOKSHELF, BOW, CARROT, CHEST, COAL_ORE, COARSE_DIRT, COMPASS, COOKED_MUTTON, COOKED_PORKCHOP, CRAFTING_TABLE, DEAD_BUSH, DIAMOND, DIAMOND_PICKAXE, DIAMOND_SHOVEL, DIAMOND_SWORD, DIRT, DRAGON_HEAD, EGG, ENCHANTED_BOOK, ENCHANTED_GOLDEN_APPLE, ENDER_CHEST, EXPERIENCE_BOTTLE, FISHING_ROD, GOLDEN_AXE, GOLDEN_BOOTS, GOLDEN_SWORD, GOLD_INGOT, GOLD_NUGGET, GRASS, GRASS_BLOCK, IRON_AXE, IRON_PICKAXE, IRON_SWORD, KNOWLEDGE_BOOK, LEATHER_HELMET, NAME_TAG, PAPER, PLAYER_HEAD, POTION, ROSE_BUSH, SHIELD, SNOW, SPAWNER, SPONGE, STICK, SUGAR, TOTEM_OF_UNDYING, ZOMBIE_HEAD, ZOMBIE_SPAWN_EGG, SKELETON_SPAWN_EGG, CREEPER_SPAWN_EGG, SPIDER_SPAWN_EGG, COW_SPAWN_EGG, PIG_SPAWN_EGG, BLAZE_SPAWN_EGG, WOLF_SPAWN_EGG;

	public Material parseMaterial() {
		try {
			// Only the constant's name is tried, unlike XSeries' XMaterial, which also tries
			// legacy names before giving null.
			return Material.valueOf(name());
		}catch (IllegalArgumentException ex) {
			return null;
		}
	}

	public ItemStack parseItem() {
		Material material = parseMaterial();
		return material == null ? null : new ItemStack(material);
	}

	/** The spawn egg of a mob type; throws where the type has none. */
	public static XMaterial mobItem(EntityType type) {
		return valueOf(type.name() + "_SPAWN_EGG");
	}

}
