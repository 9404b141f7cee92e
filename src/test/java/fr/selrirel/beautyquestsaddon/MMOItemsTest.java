/*
 * Checks the MMOItems crafting stages with items tagged by an MMOItems id. One stage counts every
 * crafting-station use, and the other counts only the crafted items of the typed id.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import net.Indyuce.mmoitems.api.event.PlayerUseCraftingStationEvent;
import net.Indyuce.mmoitems.api.item.NBTItem;

class MMOItemsTest {

	/** Two of the MMOItems item of this id. */
	private static ItemStack mmoItem(String id) {
		// The material is only a carrier; the stages tell items apart by the id tag written below,
		// and each stack has 2 items.
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 2);
		NBTItem.get(item).setString("MMOITEMS_ITEM_ID", id);
		return item;
	}

	@Test
	void useCraftingStationCountsUses() {
		Quest quest = quest("StageMMOItemPlayerUseCraftingStation", player("author"), "2");
		Player p = startOn(quest, "mmoiStation");
		// Each station use counts one whatever the item, so the typed 2 finishes at the second
		// use.
		finishesAt(2, p, quest, () -> fire(new PlayerUseCraftingStationEvent(p, mmoItem("ANY"))));
	}

	@Test
	void craftMMOItemCountsTheNamedItems() {
		Quest quest = quest("StageCraftMMOItem", player("author"), "3", "FIRE_SWORD");
		Player p = startOn(quest, "mmoiCraft");
		// Crafted items are counted by stack amount: 2, then 4, passing the typed 3 at the second
		// craft.
		finishesAt(2, p, quest, () -> fire(new PlayerUseCraftingStationEvent(p, mmoItem("FIRE_SWORD"))));
	}

	@Test
	void refusedAnswerOtherPlayerOtherItemAndNoResult() {
		Player author = player("author");
		Quest quest = quest("StageCraftMMOItem", author, "two", "2", "FIRE_SWORD");
		// The non-numeric "two" is rejected with the invalid-number message, and "2" becomes the
		// amount.
		assertTrue(author.getMessages().contains(Lang.NUMBER_INVALID.format("two")));
		Player p = startOn(quest, "mmoiErrors");
		fire(new PlayerUseCraftingStationEvent(player("mmoiOther"), mmoItem("FIRE_SWORD")));
		fire(new PlayerUseCraftingStationEvent(p, mmoItem("ICE_SWORD")));
		// A craft from another player, a craft of a different id and a use with no result item
		// must all be ignored without finishing the stage.
		fire(new PlayerUseCraftingStationEvent(p, null));
		// One stack of 2 matching swords meets the typed 2.
		finishesAt(1, p, quest, () -> fire(new PlayerUseCraftingStationEvent(p, mmoItem("FIRE_SWORD"))));
	}

}
