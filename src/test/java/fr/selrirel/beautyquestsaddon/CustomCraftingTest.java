package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import me.wolfyscript.customcrafting.events.CustomCraftEvent;

class CustomCraftingTest {

	@Test
	void craftCountsTheCraftedItems() {
		Player author = player("author");
		StageCreation<?> creation = create("StageCraftCustomCrafting", author);
		author.chat("4");
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "ccCraft");
		fire(new CustomCraftEvent(player("ccOther"), new ItemStack(Material.WHEAT, 4)));
		fire(new CustomCraftEvent(p, new ItemStack(Material.WHEAT, 3)));
		assertFalse(finished(p, quest));
		fire(new CustomCraftEvent(p, new ItemStack(Material.WHEAT, 1)));
		assertTrue(finished(p, quest));
	}

}
