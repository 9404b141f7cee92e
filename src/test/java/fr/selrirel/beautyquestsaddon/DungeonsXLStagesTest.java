/*
 * Checks the DungeonsXL stages, which count finished games, either of any dungeon or only of the
 * dungeon typed in the editor.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import de.erethon.dungeonsxl.api.dungeon.Dungeon;
import de.erethon.dungeonsxl.api.dungeon.Game;
import de.erethon.dungeonsxl.api.event.player.GamePlayerFinishEvent;
import de.erethon.dungeonsxl.api.player.GamePlayer;
import fr.skytasul.quests.structure.Quest;

class DungeonsXLStagesTest {

	/**
	 * Builds a finish event for a fresh game of the named dungeon, played by the player.
	 */
	private static GamePlayerFinishEvent finish(Player p, String dungeon) {
		return new GamePlayerFinishEvent(new GamePlayer(p, new Game(new Dungeon(dungeon))));
	}

	@Test
	void finishDungeonCountsFinishedGames() {
		Quest quest = typed("StageDungeonXLFinishDungeon", Language.EDITOR_DGXLDUNGEONCOMPLETE, "2");
		Player p = startOn(quest, "dungeon");
		// Two finishes are typed, so the second Crypt finish should complete the stage.
		finishesAtSecond(p, quest, finish(p, "Crypt"));
	}

	@Test
	void finishDungeonNameCountsGamesOfTheTypedDungeon() {
		Quest quest = typed("StageDungeonXLFinishDungeonName", Language.EDITOR_DGXLDUNGEONCOMPLETE, "2",
				Language.EDITOR_DGXLDUNGEONCOMPLETEBYNAME, "Crypt");
		Player p = startOn(quest, "dungeon-name");
		// A Tower finish must not count toward the typed Crypt, so the quest still needs two Crypt
		// finishes afterwards.
		fire(finish(p, "Tower"));
		finishesAtSecond(p, quest, finish(p, "Crypt"));
	}

}
