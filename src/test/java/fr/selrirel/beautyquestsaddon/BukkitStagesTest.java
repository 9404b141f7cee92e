package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;

class BukkitStagesTest {

	private static BlockPlaceEvent place(Player p) {
		return new BlockPlaceEvent(new Block(p.getLocation()), p);
	}

	@Test
	void blockPlaceFinishesAtTheTypedCount() {
		Player author = player("author");
		StageCreation<?> creation = create("StageBlockPlace", author);
		author.chat("3");
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "builder");
		fire(place(p));
		fire(place(p));
		assertFalse(finished(p, quest));
		fire(place(p));
		assertTrue(finished(p, quest));
	}

}
