/*
 * Checks that the custom-crafting stage counts the number of items the started player crafts,
 * ignoring crafts by other players.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import me.wolfyscript.customcrafting.events.CustomCraftEvent;

class CustomCraftingTest {

	@Test
	void craftCountsTheCraftedItems() {
		Quest quest = quest("StageCraftCustomCrafting", "4");
		Player p = startOn(quest, "ccCraft");
		fire(new CustomCraftEvent(player("ccOther"), new ItemStack(Material.WHEAT, 4)));
		fire(new CustomCraftEvent(p, new ItemStack(Material.WHEAT, 3)));
		// The other player's 4 wheat is ignored and the own 3 leave 1 to go, so this single-item
		// craft finishes the quest.
		finishesAt(1, p, quest, () -> fire(new CustomCraftEvent(p, new ItemStack(Material.WHEAT, 1))));
	}

}
