/*
 * Gives the RPGPlayerLeveling experience reward of 40. It checks the returned line, the experience
 * the plug-in API reports, the experience shown on the vanilla bar, and the one event the reward
 * fires with its player and amount.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;
import me.baks.rpl.api.API;
import me.baks.rpl.manager.VanillaExpManager;

class RPGPlayerLevelingTest {

	@Test
	void expRewardAddsExpAndFiresItsEvent() {
		Quest quest = questWith("RewardRPGPlayerLeveling", "40");
		Player p = player("rplExp");
		List<RPGPlayerLevelingRecieveEXPFinishQuestEvent> fired = new ArrayList<>();
		Listener listener = new Listener() {
			@EventHandler
			public void onExp(RPGPlayerLevelingRecieveEXPFinishQuestEvent e) {
				fired.add(e);
			}
		};
		// The listener is registered under the RPGPlayerLeveling plugin for this give only and
		// removed in finally, so it cannot count events from other tests.
		Bukkit.getPluginManager().registerEvents(listener, Bukkit.getPluginManager().getPlugin("RPGPlayerLeveling"));
		try {
			assertEquals(Arrays.asList("40 " + Lang.Exp), give(quest, p));
		}finally {
			Bukkit.getPluginManager().unregisterAll(listener);
		}
		assertEquals(40, new API().getExp(p));
		assertEquals(40, VanillaExpManager.getShownExp(p));
		assertEquals(1, fired.size());
		assertSame(p, fired.get(0).getPlayer());
		assertEquals(40, fired.get(0).getExp());
	}

}
