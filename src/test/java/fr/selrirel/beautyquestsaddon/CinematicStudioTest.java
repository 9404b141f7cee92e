package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import ect.craterhater.api.CinematicStudioAPI;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.structure.Quest;

class CinematicStudioTest {

	@Test
	void playCinematicReward() {
		Player author = player("cinematicAuthor");
		Quest quest = new Quest(1600, "CinematicStudio");
		quest.getEndRewards().add(new QuestObjectGUI<AbstractReward>(author).create(QuestsAPI.getRewards().getByID("RewardCinematicStudioPlayCinematic")));
		author.chat("intro");
		quest = saveAndLoad(quest);
		Player p = player("cinematicViewer");
		assertEquals(Arrays.asList("intro"), quest.getEndRewards().get(0).give(p));
		assertEquals(Arrays.asList("intro"), CinematicStudioAPI.getPlayedCutscenes(p));
	}

}
