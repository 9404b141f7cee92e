/*
 * Checks that one finished trade counts for both of its players, whichever is passed first.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import me.Zrips.TradeMe.Events.TradeFinishEvent;

/** The TradeMe stage. */
class TradeMeTest {

	@Test
	void tradeFinishCountsForBothTraders() {
		Quest quest = quest("StageTradeMeTradeFinish", "2");
		Player seller = startOn(quest, "seller"), buyer = startOn(quest, "tradeBuyer");
		fire(new TradeFinishEvent(seller, buyer));
		// After one trade neither player reaches the amount of 2; the second trade, with roles
		// swapped, finishes both.
		assertFalse(finished(seller, quest) || finished(buyer, quest));
		fire(new TradeFinishEvent(buyer, seller));
		assertTrue(finished(seller, quest) && finished(buyer, quest));
	}

}
