/*
 * Tests that AreaShop add-friend, buy and resell events advance their stages for the player named
 * in the event, and that cancelled buy and resell events do not.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import me.wiefferink.areashop.events.ask.BuyingRegionEvent;
import me.wiefferink.areashop.events.ask.ResellingRegionEvent;
import me.wiefferink.areashop.events.askandnotify.AddedFriendEvent;

/** The AreaShop stages. */
class AreaShopTest {

	@Test
	void addFriend() {
		// Each positive test builds its stage with the answer "2" and checks it through
		// finishesAtSecond with the event for the started player.
		Quest quest = quest("StageAreaShopAddFriend", "2");
		Player p = startOn(quest, "friendly");
		finishesAtSecond(p, quest, new AddedFriendEvent(p));
	}

	@Test
	void buyRegion() {
		Quest quest = quest("StageAreaShopBuyingRegion", "2");
		Player p = startOn(quest, "buyer");
		finishesAtSecond(p, quest, new BuyingRegionEvent(p));
	}

	@Test
	void resellRegionCountsForTheBuyer() {
		Quest quest = quest("StageAreaShopResellingRegion", "2");
		Player p = startOn(quest, "rebuyer");
		finishesAtSecond(p, quest, new ResellingRegionEvent(p));
	}

	@Test
	void cancelledBuyAndResaleDoNotCount() {
		Quest buy = quest("StageAreaShopBuyingRegion", "1");
		Player buyer = startOn(buy, "refusedBuyer");
		BuyingRegionEvent bought = new BuyingRegionEvent(buyer);
		// The event is cancelled with a reason before it is fired.
		bought.cancel("Not for sale.");
		fire(bought);
		// The stage was built with "1", so any counted event would have finished it; staying
		// unfinished shows the cancelled event was skipped.
		assertFalse(finished(buyer, buy));
		Quest resale = quest("StageAreaShopResellingRegion", "1");
		Player rebuyer = startOn(resale, "refusedRebuyer");
		ResellingRegionEvent resold = new ResellingRegionEvent(rebuyer);
		resold.cancel("Not for sale.");
		fire(resold);
		assertFalse(finished(rebuyer, resale));
	}

}
