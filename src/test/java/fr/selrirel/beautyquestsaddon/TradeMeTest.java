package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import me.Zrips.TradeMe.Events.TradeFinishEvent;

/** The TradeMe stage. */
class TradeMeTest {

	@Test
	void tradeFinishCountsForBothTraders() {
		Player author = player("author");
		StageCreation<?> creation = create("StageTradeMeTradeFinish", author);
		author.chat("2");
		Quest quest = saveAndLoad(creation);
		Player seller = startOn(quest, "seller"), buyer = startOn(quest, "tradeBuyer");
		fire(new TradeFinishEvent(seller, buyer));
		assertFalse(finished(seller, quest) || finished(buyer, quest));
		fire(new TradeFinishEvent(buyer, seller));
		assertTrue(finished(seller, quest) && finished(buyer, quest));
	}

}
