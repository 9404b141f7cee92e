package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import me.wiefferink.areashop.events.ask.BuyingRegionEvent;
import me.wiefferink.areashop.events.ask.ResellingRegionEvent;
import me.wiefferink.areashop.events.askandnotify.AddedFriendEvent;

/** The AreaShop stages. */
class AreaShopTest {

	private static Quest quest(String type) {
		Player author = player("author");
		StageCreation<?> creation = create(type, author);
		author.chat("2");
		return saveAndLoad(creation);
	}

	private static void finishesAtSecond(Quest quest, Player p, Event event) {
		fire(event);
		assertFalse(finished(p, quest));
		fire(event);
		assertTrue(finished(p, quest));
	}

	@Test
	void addFriend() {
		Quest quest = quest("StageAreaShopAddFriend");
		Player p = startOn(quest, "friendly");
		finishesAtSecond(quest, p, new AddedFriendEvent(p));
	}

	@Test
	void buyRegion() {
		Quest quest = quest("StageAreaShopBuyingRegion");
		Player p = startOn(quest, "buyer");
		finishesAtSecond(quest, p, new BuyingRegionEvent(p));
	}

	@Test
	void resellRegionCountsForTheBuyer() {
		Quest quest = quest("StageAreaShopResellingRegion");
		Player p = startOn(quest, "rebuyer");
		finishesAtSecond(quest, p, new ResellingRegionEvent(p));
	}

}
