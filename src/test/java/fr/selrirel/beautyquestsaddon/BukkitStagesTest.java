/*
 * Tests stages that are driven by plain Bukkit events. Most tests build a quest with one stage and
 * its typed answers, start it for a fresh player, then fire events and check that the stage stays
 * unfinished until the counted total reaches the target. Several cases first fire events that must
 * not count, such as cancelled events, another player's events, events in the wrong world or a
 * wrong answer. A count taken by mistake would finish the stage early and fail the check.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.raid.RaidFinishEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.Lang;

class BukkitStagesTest {

	private static BlockPlaceEvent place(Player p) {
		// The placed block is at the player's location, so a teleported player places blocks in
		// the new world.
		return new BlockPlaceEvent(new Block(p.getLocation()), p);
	}

	/** The events fired one by one: the stage is not finished before the last, and finished at it. */
	private static void finishesAtLast(Quest quest, Player p, Event... events) {
		for (Event event : events) {
			// The check runs before every event, so an extra count from an earlier event fails the
			// test, not only a missing one.
			assertFalse(finished(p, quest));
			fire(event);
		}
		assertTrue(finished(p, quest));
	}

	private static EntityDamageByEntityEvent hit(Entity damager, Entity damagee, double damage) {
		return new EntityDamageByEntityEvent(damager, damagee, DamageCause.ENTITY_ATTACK, damage);
	}

	private static LivingEntity zombie() {
		return new LivingEntity(EntityType.ZOMBIE, new Location(Bukkit.getWorld("world"), 1, 64, 1));
	}

	@Test
	void blockPlaceFinishesAtTheTypedCount() {
		Quest quest = quest("StageBlockPlace", "3");
		Player p = startOn(quest, "builder");
		finishesAt(3, p, quest, () -> fire(place(p)));
	}

	@Test
	void pickupItemsAmountCountsTheStackSizes() {
		Quest quest = quest("PICKUPITEMSAMOUNT", "5");
		Player p = startOn(quest, "picker");
		// 3 then 2 apples reach 5, so pickups count by stack size, not by event.
		finishesAtLast(quest, p, new PlayerPickupItemEvent(p, new Item(new ItemStack(Material.APPLE, 3))),
				new PlayerPickupItemEvent(p, new Item(new ItemStack(Material.APPLE, 2))));
	}

	@Test
	void arrowHitBlockFinishesOnTheClickedBlock() {
		Player author = player("author");
		StageCreation<?> creation = create("StageArrowHitBlock", author);
		// Starting this creation puts a stick in the author's main hand; right-clicking a block
		// with it picks the target.
		assertEquals(Material.STICK, author.getInventory().getItemInMainHand().getType());
		Block target = new Block(new Location(Bukkit.getWorld("world"), 10, 70, -4));
		fire(new PlayerInteractEvent(author, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, target));
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "archer");
		Projectile arrow = new Projectile(EntityType.ARROW, p.getLocation(), p);
		// A hit one block off does not finish the stage. A new Block at the target's location
		// does, so the match is by location rather than by the same Block object.
		finishesAtLast(quest, p, new ProjectileHitEvent(arrow, new Block(new Location(Bukkit.getWorld("world"), 10, 70, -3))),
				new ProjectileHitEvent(arrow, new Block(target.getLocation())));
	}

	@Test
	void actionStageCountsEachAction() {
		Map<String, Function<Player, Event>> actions = new LinkedHashMap<>();
		actions.put("sneak", p -> new PlayerToggleSneakEvent(p, false));
		actions.put("sprint", p -> new PlayerToggleSprintEvent(p, false));
		actions.put("right_click", p -> new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND, null));
		actions.put("left_click", p -> new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, EquipmentSlot.HAND, new Block(p.getLocation())));
		// Each action gets its own stage and quest; the LinkedHashMap keeps the actions in
		// insertion order.
		actions.forEach((action, event) -> {
			Player author = player("author");
			StageCreation<?> creation = create("StageAction", author);
			// The action name is typed first; the count prompt follows it.
			author.chat(action);
			assertEquals("Type the Amount of Action the player need to do", last(author));
			author.chat("2");
			Quest quest = saveAndLoad(creation);
			Player p = startOn(quest, "actor");
			finishesAtLast(quest, p, event.apply(p), event.apply(p));
		});
	}

	@Test
	void raidFinishCountsTheWinners() {
		Quest quest = quest("StageRaidFinish", "2");
		Player p = startOn(quest, "raider");
		// p is among the winners in both raids, once alone and once with another player.
		finishesAtLast(quest, p, new RaidFinishEvent(Arrays.asList(p)), new RaidFinishEvent(Arrays.asList(player("ally"), p)));
	}

	@Test
	void killSomeMobsCountsTheKillersKills() {
		Quest quest = quest("StageKillSomeMobs", "2");
		Player p = startOn(quest, "hunter");
		LivingEntity first = zombie(), second = zombie();
		first.setKiller(p);
		second.setKiller(p);
		finishesAtLast(quest, p, new EntityDeathEvent(first), new EntityDeathEvent(second));
	}

	@Test
	void writeYourNameFinishesOnTheExactName() {
		Quest quest = quest("StageWriteYourName");
		Player p = startOn(quest, "Scribe");
		// The name match is case-sensitive, so the lowercase name is refused.
		p.chat("scribe");
		assertFalse(finished(p, quest));
		p.chat("Scribe");
		assertTrue(finished(p, quest));
	}

	@Test
	void blockPlaceInCertainWorldCountsOnlyThatWorld() {
		Quest quest = quest("StageBlockPlaceInCertainWorld", "2", "world_nether");
		Player p = startOn(quest, "netherBuilder");
		// This place happens in the overworld. If it were counted, the first nether place would
		// finish the stage and finishesAtLast would fail before the second one.
		fire(place(p));
		p.teleport(new Location(Bukkit.getWorld("world_nether"), 0, 64, 0));
		finishesAtLast(quest, p, place(p), place(p));
	}

	@Test
	void makeDamageFinishesWhenTheDealtDamageReachesTheAmount() {
		Quest quest = quest("StageMakeDamage", "5");
		Player p = startOn(quest, "fighter");
		// 3 + 2 = 5 dealt damage reaches the target.
		finishesAtLast(quest, p, hit(p, zombie(), 3), hit(p, zombie(), 2));
	}

	@Test
	void takeDamageFinishesWhenTheTakenDamageReachesTheAmount() {
		Quest quest = quest("StageTakeDamage", "5");
		Player p = startOn(quest, "tank");
		finishesAtLast(quest, p, hit(zombie(), p, 3), hit(zombie(), p, 2));
		quest = quest("StageTakeDamage", "5");
		p = startOn(quest, "scratched");
		// 4 + 0.5 is 4.5, still short, and the second 0.5 reaches 5, so fractional damage is
		// neither rounded up nor dropped.
		finishesAtLast(quest, p, hit(zombie(), p, 4), hit(zombie(), p, 0.5), hit(zombie(), p, 0.5));
	}

	@Test
	void finishQuestAmountCountsOtherQuestsFinished() {
		// Only the id is kept; the other quest is looked up again by this id through QuestsAPI.
		int other = quest("StageWriteYourName").getID();
		Quest quest = typed("StageFinishQuestAmount", Language.EDITOR_FINISHQUESTAMOUNT, "2");
		Player p = startOn(quest, "finisher");
		Quest otherQuest = QuestsAPI.getQuests().getQuest(other);
		for (int i = 0; i < 2; i++) {
			assertFalse(finished(p, quest));
			otherQuest.start(p);
			// Chatting the player's name finishes the other quest, which adds one to the count on
			// each pass.
			p.chat("finisher");
		}
		assertTrue(finished(p, quest));
	}

	@Test
	void refusedAnswersOtherPlayersAndCancelledEventsDoNotCount() {
		Player author = player("author");
		StageCreation<?> creation = create("StageBlockPlace", author);
		author.chat("two");
		assertEquals(Lang.NUMBER_INVALID.format("two"), last(author));
		author.chat("2");
		Quest quest = saveAndLoad(creation);
		Player p = startOn(quest, "mason");
		BlockPlaceEvent cancelled = place(p);
		cancelled.setCancelled(true);
		fire(cancelled);
		// A place by another player must not count for p.
		fire(place(player("stranger")));
		finishesAtLast(quest, p, place(p), place(p));

		quest = quest("StageMakeDamage", "1");
		p = startOn(quest, "brawler");
		EntityDamageByEntityEvent blocked = hit(p, zombie(), 4);
		blocked.setCancelled(true);
		fire(blocked);
		// The hit comes from another player, so p's damage total stays at zero.
		fire(hit(player("other"), zombie(), 4));
		finishesAtLast(quest, p, hit(p, zombie(), 4));

		quest = quest("PICKUPITEMSAMOUNT", "2");
		p = startOn(quest, "looter");
		PlayerPickupItemEvent refused = new PlayerPickupItemEvent(p, new Item(new ItemStack(Material.APPLE, 2)));
		refused.setCancelled(true);
		fire(refused);
		// The refused pickup held 2 apples, enough for the target of 2, so only this pickup may
		// finish the stage.
		finishesAtLast(quest, p, new PlayerPickupItemEvent(p, new Item(new ItemStack(Material.APPLE, 2))));

		creation = create("StageAction", author);
		// A word that is not an action is not accepted; the count prompt appears only after
		// "sneak".
		author.chat("jump");
		author.chat("sneak");
		assertEquals("Type the Amount of Action the player need to do", last(author));
		creation = create("StageAction", author);
		// Typing cancel removes the creation from the line's GUI.
		author.chat("cancel");
		assertFalse(creation.getLine().getGUI().getCreations().contains(creation));
	}

}
