/*
 * Fires MyPet events for a pet owned by a started player and checks that the stages sum each
 * event's amount up to the typed target. Experience is 5 per event against 10, saturation 2
 * against 4, and a 6-item stack against 10, so each stage ends at the second event.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import de.Keyle.MyPet.api.entity.MyPet;
import de.Keyle.MyPet.api.event.MyPetExpEvent;
import de.Keyle.MyPet.api.event.MyPetFeedEvent;
import de.Keyle.MyPet.api.event.MyPetPickupItemEvent;
import de.Keyle.MyPet.api.player.MyPetPlayer;
import fr.skytasul.quests.structure.Quest;

class MyPetStagesTest {

	private static MyPet pet(Player owner) {
		return new MyPet(new MyPetPlayer(owner));
	}

	@Test
	void expCountsThePetsExperience() {
		Quest quest = typed("StageMyPetEXP", Language.EDITOR_MYPETEXP, "10");
		Player p = startOn(quest, "pet-exp");
		finishesAtSecond(p, quest, new MyPetExpEvent(pet(p), 5));
	}

	@Test
	void feedCountsTheSaturation() {
		Quest quest = typed("StageMyPetFeed", Language.EDITOR_MYPETFEED, "4");
		Player p = startOn(quest, "pet-feed");
		finishesAtSecond(p, quest, new MyPetFeedEvent(pet(p), 2));
	}

	@Test
	void pickupCountsTheStackSizes() {
		Quest quest = typed("StagePickupItemMyPet", Language.EDITOR_PICKUPITEMAMOUNTMYPET, "10");
		Player p = startOn(quest, "pet-pickup");
		finishesAtSecond(p, quest, new MyPetPickupItemEvent(pet(p), new Item(new ItemStack(Material.WHEAT, 6))));
	}

	/**
	 * One feed of 2 from the other owner's pet reaches the shared target of 2 for that owner
	 * alone; p, whose pet is not in the event, stays unfinished.
	 */
	@Test
	void anotherOwnersPetMakesNoProgress() {
		Quest quest = typed("StageMyPetFeed", Language.EDITOR_MYPETFEED, "2");
		Player p = startOn(quest, "pet-owner");
		Player other = startOn(quest, "pet-other");
		fire(new MyPetFeedEvent(pet(other), 2));
		assertTrue(finished(other, quest));
		assertFalse(finished(p, quest));
	}

}
