/*
 * Checks the MobArena stages and the AdvancedMobArena win stage by firing each plug-in's events
 * for a player who joined an arena. typed is given each editor prompt next to the answer that
 * follows it. finishesAtSecond expects the stage to end on the second firing of the event.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import com.garbagemule.MobArena.events.ArenaCompleteEvent;
import com.garbagemule.MobArena.events.ArenaStartEvent;
import com.garbagemule.MobArena.events.NewWaveEvent;
import com.garbagemule.MobArena.framework.Arena;

import fr.skytasul.quests.structure.Quest;
import su.nightexpress.ama.api.arena.IArena;
import su.nightexpress.ama.api.arena.game.event.ArenaGameEndEvent;

/** MobArena and AdvancedMobArena stages. */
class MobArenaStagesTest {

	/**
	 * Builds an arena of the given name with the player already joined, so the player is among the
	 * arena's players when its events fire.
	 */
	private static Arena arena(String name, Player p) {
		Arena arena = new Arena(name);
		arena.join(p);
		return arena;
	}

	private static ArenaCompleteEvent complete(String name, Player p) {
		return new ArenaCompleteEvent(arena(name, p), Collections.singleton(p));
	}

	@Test
	void arenaCompleteCountsSurvivors() {
		Quest quest = typed("StageMobArenaArenaComplete", Language.EDITOR_MOBARENACOMPLETE, "2");
		Player p = startOn(quest, "ma-complete");
		finishesAtSecond(p, quest, complete("Pit", p));
	}

	@Test
	void arenaCompleteByNameCountsTheNamedArena() {
		Quest quest = typed("StageMobArenaArenaCompleteByName", Language.EDITOR_MOBARENACOMPLETE, "2",
				Language.EDITOR_MOBARENACOMPLETEBYNAME, "Pit");
		Player p = startOn(quest, "ma-complete-name");
		finishesAtSecond(p, quest, complete("Pit", p));
	}

	@Test
	void arenaStartCountsADecimalTarget() {
		// A target of 1.5 is accepted as a decimal: one start gives 1, short of it, and the second
		// gives 2, past it.
		Quest quest = typed("StageMobArenaArenaStart", Language.EDITOR_MOBARENASTART, "1.5");
		Player p = startOn(quest, "ma-start");
		finishesAtSecond(p, quest, new ArenaStartEvent(arena("Pit", p)));
	}

	@Test
	void surviveWaveCountsWaves() {
		Quest quest = typed("StageMobArenaSurviveWave", Language.EDITOR_MOBARENASURVIVEWAVE, "2");
		Player p = startOn(quest, "ma-wave");
		finishesAtSecond(p, quest, new NewWaveEvent(arena("Pit", p)));
	}

	@Test
	void surviveWaveByNameCountsWavesOfTheNamedArena() {
		Quest quest = typed("StageMobArenaSurviveWaveByName", Language.EDITOR_MOBARENASURVIVEWAVE, "2",
				Language.EDITOR_MOBARENASURVIVEWAVEBYNAME, "Pit");
		Player p = startOn(quest, "ma-wave-name");
		finishesAtSecond(p, quest, new NewWaveEvent(arena("Pit", p)));
	}

	@Test
	void advancedMobArenaPlayerWinByNameCountsGamesOfTheNamedArena() {
		Quest quest = typed("StageMobArenaPlayerWinByName", Language.EDITOR_DGXLDUNGEONCOMPLETE, "2",
				Language.EDITOR_DGXLDUNGEONCOMPLETEBYNAME, "Pit");
		Player p = startOn(quest, "ama-win");
		IArena arena = new IArena("Pit");
		arena.join(p);
		finishesAtSecond(p, quest, new ArenaGameEndEvent(arena));
	}

	@Test
	void refusedCountOtherArenaAndDeadPlayerMakeNoProgress() {
		// "many" is refused and "1" is taken as the target. Completing the arena "Other", and a
		// "Pit" completion with an empty survivor set, both leave the player unfinished, so the
		// quest ends only at the first "Pit" completion that has the player among its survivors.
		Quest quest = quest("StageMobArenaArenaCompleteByName", "many", "1", "Pit");
		Player p = startOn(quest, "ma-errors");
		fire(complete("Other", p));
		fire(new ArenaCompleteEvent(arena("Pit", p), Collections.emptySet()));
		finishesAt(1, p, quest, () -> fire(complete("Pit", p)));
	}

}
