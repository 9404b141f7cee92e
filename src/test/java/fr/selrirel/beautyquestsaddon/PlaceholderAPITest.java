/*
 * Saves and reloads a quest with id 6003, a starter NPC and one reward. It then resolves five
 * addon placeholders in one string to check that each reads the reloaded quest.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.npcs.BQNPC;
import fr.skytasul.quests.options.OptionStarterNPC;
import fr.skytasul.quests.structure.Quest;
import me.clip.placeholderapi.PlaceholderAPI;

class PlaceholderAPITest {

	@Test
	void placeholdersTellAQuestsRewardNameNpcStageAndNpcLocation() {
		Quest quest = questOf(6003, "Dragon Hunt", create("StageWriteYourName", player("author")));
		quest.setOption(OptionStarterNPC.class, new BQNPC("Elder", new Location(Bukkit.getWorld("world"), 12.5, 64, -7.2)));
		quest.getEndRewards().add(QuestsAPI.getRewards().getByID("RewardTotem").newObject());
		saveAndLoad(quest);
		String stageName = QuestsAPI.getStages().getType("StageWriteYourName").name;
		// The NPC's location 12.5, 64, -7.2 comes out as 12, 64, -8, each coordinate rounded down,
		// so -7.2 becomes -8 and not -7. Reward index 0 gives the reward id, and stage indexes 0_0
		// give the stage type's name.
		assertEquals("RewardTotem|Dragon Hunt|Elder|" + stageName + "|12, 64, -8", PlaceholderAPI.setPlaceholders(player("reader"),
				"%beautyquestsaddon_questrewards_6003_0%|%beautyquestsaddon_questname_6003%|%beautyquestsaddon_questnpc_6003%"
				+ "|%beautyquestsaddon_queststage_6003_0_0%|%beautyquestsaddon_questnpcloc_6003%"));
	}

}
