/*
 * Exercises the EliteMobs, BossMania and RPGCore mob factories in two steps that the MythicMobs
 * tests reuse. pick opens a factory's selection GUI, clicks a mob by name and checks the value
 * round trip. assertReported fires the plug-in's own death event and checks the single
 * BQMobDeathEvent BeautyQuests raises for it. Each test first registers a mob with its plug-in so
 * the GUI lists it, then builds a killed entity linked to the player.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

import com.blutkrone.AbstractRPGCore.Entity.DamageRecord;
import com.blutkrone.craftrpgcore.CraftRPGCore;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftLivingWrapper;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;
import com.blutkrone.craftrpgcore.Creature.EntityModule;
import com.blutkrone.craftrpgcore.Creature.template.EntityTemplate;
import com.magmaguy.elitemobs.api.EliteMobDeathEvent;
import com.magmaguy.elitemobs.mobconstructor.EliteMobEntity;
import com.magmaguy.elitemobs.mobconstructor.mobdata.aggressivemobs.EliteMobProperties;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.events.BQMobDeathEvent;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.gui.templates.PagedGUI;
import it.dado997.BossMania.BossMania;
import it.dado997.BossMania.Events.BossDeathEvent;
import it.dado997.BossMania.Objects.ActiveBoss;
import it.dado997.BossMania.Objects.Boss;
import it.dado997.BossMania.Objects.Stats.MobStats;

/** The mob factories: picked in their list, saved and found again, a player's kill reported to BeautyQuests. */
class MobFactoriesTest {

	/** The player opens the factory's list and clicks the mob of that name; returns the mob picked. */
	static <T> T pick(MobFactory<T> factory, Player p, String name) {
		// The factory hands the chosen mob to the callback; collecting it in a list lets the test
		// check that exactly one mob was chosen by the click.
		List<T> picked = new ArrayList<>();
		factory.itemClick(p, picked::add);
		((PagedGUI<?>) p.getInventory().getOpen()).click(name, ClickType.LEFT);
		assertEquals(1, picked.size());
		// Checks that the mob's saved value, turned back by fromValue, finds the same instance
		// rather than an equal copy.
		assertSame(picked.get(0), factory.fromValue(factory.getValue(picked.get(0))));
		return picked.get(0);
	}

	/** Fires the plug-in's death event and checks the one mob death BeautyQuests hears of. */
	static void assertReported(MobFactory<?> factory, Object mob, Entity entity, Player killer, Event death) {
		List<BQMobDeathEvent> reported = new ArrayList<>();
		Listener listener = new Listener() {
			@EventHandler
			public void onMobDeath(BQMobDeathEvent e) {
				reported.add(e);
			}
		};
		// The listener is registered under BeautyQuests for this one firing only and removed in
		// finally, so an exception from fire cannot leave it behind to catch deaths in later
		// tests.
		Bukkit.getPluginManager().registerEvents(listener, BeautyQuests.getInstance());
		try {
			fire(death);
		}finally {
			Bukkit.getPluginManager().unregisterAll(listener);
		}
		// Exactly one report is required, which catches a death heard twice as well as one missed;
		// each field must be the very object the test passed in.
		assertEquals(1, reported.size());
		BQMobDeathEvent e = reported.get(0);
		assertSame(factory, e.getFactory());
		assertSame(mob, e.getPluginMob());
		assertSame(entity, e.getBukkitEntity());
		assertSame(killer, e.getPlayer());
		assertSame(death, e.getOriginalEvent());
	}

	/**
	 * Sets the player as the entity's Bukkit killer, which is how the EliteMobs and BossMania
	 * tests tie the kill to the player.
	 */
	private static LivingEntity killedBy(Player p, EntityType type) {
		LivingEntity mob = new LivingEntity(type, p.getLocation());
		mob.setKiller(p);
		return mob;
	}

	@Test
	void eliteMobsFactoryPicksSavesAndReportsAKill() {
		Player p = player("eliteHunter");
		EliteMobProperties zombie = new EliteMobProperties("Elite Zombie", EntityType.ZOMBIE);
		EliteMobProperties.eliteMobData.add(zombie);
		EliteMobsFactory factory = (EliteMobsFactory) QuestsAPI.getMobFactory("EliteMobs");
		assertSame(zombie, pick(factory, p, "Elite Zombie"));
		LivingEntity mob = killedBy(p, EntityType.ZOMBIE);
		assertReported(factory, zombie, mob, p, new EliteMobDeathEvent(new EliteMobEntity(mob, 3)));
	}

	@Test
	void bossManiaFactoryPicksSavesAndReportsTheKilledBoss() {
		Player p = player("bossHunter");
		Boss boss = new Boss("blaze_king", "Blaze King", new MobStats(EntityType.BLAZE, 200, 8, 32, 0.3, 0.5));
		BossMania.api.getBosses().add(boss);
		BossManiaFactory factory = (BossManiaFactory) QuestsAPI.getMobFactory("BossMania");
		assertSame(boss, pick(factory, p, "blaze_king"));
		LivingEntity mob = killedBy(p, EntityType.BLAZE);
		assertReported(factory, boss, mob, p, new BossDeathEvent(new ActiveBoss(boss), mob));
	}

	@Test
	void rpgCoreMobFactoryPicksSavesAndReportsAKill() {
		Player p = player("rpgHunter");
		EntityTemplate wolf = new EntityTemplate("frost_wolf", "Frost Wolf", EntityType.WOLF);
		CraftRPGCore.inst().getInternalCore().getModule(EntityModule.class, true).register(wolf);
		RPGCoreMobFactory factory = (RPGCoreMobFactory) QuestsAPI.getMobFactory("rpgcoremobs");
		assertSame(wolf, pick(factory, p, "Frost Wolf"));
		// No Bukkit killer is set here. The player is linked to the wolf only through the damage
		// record naming the player's wrapper, and both wrappers are registered with the core
		// before the death fires.
		LivingEntity mob = new LivingEntity(EntityType.WOLF, p.getLocation());
		CraftPlayerWrapper hunter = new CraftPlayerWrapper(p);
		CraftLivingWrapper killed = new CraftLivingWrapper(mob, wolf);
		killed.lastDamageTaken = new DamageRecord(hunter);
		CraftRPGCore.inst().getInternalCore().register(hunter);
		CraftRPGCore.inst().getInternalCore().register(killed);
		assertReported(factory, wolf, mob, p, new EntityDeathEvent(mob));
	}

}
