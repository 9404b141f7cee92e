/*
 * Checks that the cinematic reward, with "intro" typed in its editor, plays that cutscene for the
 * player and returns the cutscene's name as its reward text.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import ect.craterhater.api.CinematicStudioAPI;
import fr.skytasul.quests.structure.Quest;

class CinematicStudioTest {

	@Test
	void playCinematicReward() {
		Quest quest = questWith("RewardCinematicStudioPlayCinematic", "intro");
		Player p = player("cinematicViewer");
		assertEquals(Arrays.asList("intro"), give(quest, p));
		// The API's played list shows that the cutscene ran, not just that the reward reported it.
		assertEquals(Arrays.asList("intro"), CinematicStudioAPI.getPlayedCutscenes(p));
	}

}
