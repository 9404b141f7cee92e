/*
 * Covers the MythicMobs stages and factory in each form the addon can register, switching between
 * forms by running the MythicMobs entry again. Quests are saved, removed and loaded around every
 * such run, so existing quests come back under whichever stage classes were just registered.
 * levelStage, damageStage and killSomeStage then build a quest and assert which class took it.
 * belowFourNine and withoutMythicMobs4 change the version setting or the class loader for one
 * body, then restore the normal registration, because the registry and the factory list are shared
 * by every test.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Start;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.gui.creation.stages.StagesGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.utils.compatibility.DependenciesManager.BQDependency;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

/**
 * MythicMobs stages and factory. The MythicMobs 4 forms are the ones the boot registers (4.9 and
 * above) or, below 4.9, the ones the entry registers once the version setting is 4.8; the
 * MythicMobs 5 forms, the ones the entry registers where a class loader hides MythicMobs 4.
 */
class MythicMobsTest {

	private static final String KING = "SkeletonKing";

	/**
	 * Runs once before all tests. Both the MythicMobs 4 and the MythicMobs 5 managers get a
	 * SkeletonKing type, since tests run under either form. ZombieLord exists only in MythicMobs
	 * 4, with a null display name, as the other mob for the damage stage. MythicBukkit is created
	 * only if no instance exists yet.
	 */
	@BeforeAll
	static void mobs() {
		boot();
		MythicMobs.inst().getMobManager().registerMobType(new MythicMob(KING, "Skeleton King", "skeleton"));
		MythicMobs.inst().getMobManager().registerMobType(new MythicMob("ZombieLord", null, "zombie"));
		if (MythicBukkit.inst() == null) new MythicBukkit();
		MythicBukkit.inst().getMobManager().registerMobType(new io.lumine.mythic.api.mobs.MythicMob(KING, "skeleton"));
	}

	/**
	 * Spawns through the MythicMobs 4 manager at the player's location, so the returned ActiveMob
	 * is the MythicMobs 4 type.
	 */
	private static ActiveMob spawn(String name, Player near, int level) {
		return MythicMobs.inst().getMobManager().spawnMob(name, near.getLocation(), level);
	}

	private static MythicMobDeathEvent kill(Player killer, int level) {
		return new MythicMobDeathEvent(spawn(KING, killer, level), killer);
	}

	/**
	 * The MythicMobs 5 counterpart of kill, returned as a plain Event so levelStage and
	 * killSomeStage can take either form.
	 */
	private static Event kill5(Player killer, int level) {
		io.lumine.mythic.core.mobs.ActiveMob mob = MythicBukkit.inst().getMobManager().spawnMob(KING, killer.getLocation(), level);
		return new io.lumine.mythic.bukkit.events.MythicMobDeathEvent(mob, killer);
	}

	private static LivingEntity king5(Player near) {
		return MythicBukkit.inst().getMobManager().spawnMob(KING, near.getLocation(), 1).getLivingEntity();
	}

	private static EntityDamageByEntityEvent hit(Player p, LivingEntity mob, double damage) {
		return new EntityDamageByEntityEvent(p, mob, DamageCause.ENTITY_ATTACK, damage);
	}

	/** The author types 2 kills at level 5; the player finishes at the second kill of a level 5 mob. */
	private static void levelStage(Class<?> expected, BiFunction<Player, Integer, Event> kill) {
		Quest quest = quest("StageKillMythicMobsLevel", "2", "5");
		// Asserts the exact class registered for the type id, so the test fails if another form of
		// the stage took the quest.
		assertSame(expected, stage(quest).getClass());
		Player p = startOn(quest, "mmHunter");
		finishesAt(2, p, quest, () -> fire(kill.apply(p, 5)));
	}

	/** The author types 10 damage and the mob's name; the player finishes when the hits reach 10. */
	private static void damageStage(Class<?> expected, Function<Player, LivingEntity> mob) {
		Quest quest = quest("StageMakeDamageMythicMobs", "10", KING);
		assertSame(expected, stage(quest).getClass());
		Player p = startOn(quest, "mmFighter");
		// 6 plus 3.5 makes 9.5, short of 10; the last 0.5 hit brings the total to exactly 10, and
		// reaching the target ends the stage.
		fire(hit(p, mob.apply(p), 6));
		fire(hit(p, mob.apply(p), 3.5));
		finishesAt(1, p, quest, () -> fire(hit(p, mob.apply(p), 0.5)));
	}

	/** The author types 2 kills; any MythicMob counts. */
	private static void killSomeStage(Class<?> expected, BiFunction<Player, Integer, Event> kill) {
		Quest quest = quest("StageKillSomeMythicMobs", "2");
		assertSame(expected, stage(quest).getClass());
		Player p = startOn(quest, "mmSlayer");
		// A level 1 kill counts as well as a level 7 one: the first is one kill of two, and the
		// second ends the stage.
		fire(kill.apply(p, 1));
		finishesAt(1, p, quest, () -> fire(kill.apply(p, 7)));
	}

	/** Saves every quest, runs the MythicMobs entry again and loads the quests under the types it registers. */
	private static void reregister(Runnable entry) {
		try {
			// The quests are out of the registry while the entry runs and are loaded only
			// afterwards, so each saved stage is read under the stage type the entry has just
			// registered.
			File file = File.createTempFile("quests", ".yml");
			QuestsAPI.getQuests().save(file);
			QuestsAPI.getQuests().removeAll();
			entry.run();
			QuestsAPI.getQuests().load(file);
		}catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Sets the version setting to 4.8 and runs the MythicMobs entry's callback as BeautyQuests does;
	 * afterwards restores the setting, runs it again and drops the factory the run below 4.9 added.
	 */
	private static void belowFourNine(Runnable body) throws ReflectiveOperationException {
		String version = System.getProperty("mythicmobs.version");
		// Copied before the run below 4.9 so that the finally block can tell which factories that
		// run added.
		List<MobFactory<?>> before = new ArrayList<>(QuestsAPI.getMobFactories());
		System.setProperty("mythicmobs.version", "4.8");
		try {
			reregister(Registery::registerMythicMobsStage);
			body.run();
		}finally {
			if (version == null) System.clearProperty("mythicmobs.version");
			else System.setProperty("mythicmobs.version", version);
			reregister(Registery::registerMythicMobsStage);
			// The factory list is reached through its private static field. Each factory absent
			// from the snapshot first has its listeners unregistered and is then removed, leaving
			// the list as it was before the run.
			Field field = QuestsAPI.class.getDeclaredField("mobFactories");
			field.setAccessible(true);
			for (MobFactory<?> factory : QuestsAPI.getMobFactories())
				if (!before.contains(factory)) Bukkit.getPluginManager().unregisterAll(factory);
			((List<?>) field.get(null)).removeIf(factory -> !before.contains(factory));
		}
	}

	/**
	 * Runs the MythicMobs entry of a copy of Main and Registery loaded where the MythicMobs 4 classes
	 * cannot be found (Registery's MythicMobs 5 branch); afterwards runs the real entry again.
	 */
	private static void withoutMythicMobs4(Runnable body) throws ReflectiveOperationException {
		ClassLoader hiding = new Start.HidingClassLoader(new String[] {"io.lumine.xikage."}, Main.class.getName(), Registery.class.getName());
		Class<?> main = hiding.loadClass(Main.class.getName());
		// The copied Main has its own static fields, so the real config is copied into it before
		// its entry runs.
		main.getField("config").set(null, Main.config);
		// mm is read from the copied Main and used through BQDependency; the cast succeeds only
		// because both loaders share that interface.
		BQDependency entry = (BQDependency) main.getField("mm").get(null);
		try {
			reregister(entry::testCompatibility);
			body.run();
		}finally {
			reregister(Registery::registerMythicMobsStage);
		}
	}

	@Test
	void killMythicMobsLevelNewFromBootFinishesAtTheTypedCount() {
		levelStage(StageKillMythicMobsLevelNew.class, MythicMobsTest::kill);
	}

	@Test
	void killMythicMobsLevelOldBelow49FinishesAtTheTypedCount() throws Exception {
		belowFourNine(() -> levelStage(StageKillMythicMobsLevelOld.class, MythicMobsTest::kill));
	}

	@Test
	void killMythicMobsLevel5WhereAClassLoaderHidesMythicMobs4() throws Exception {
		withoutMythicMobs4(() -> levelStage(StageKillMythicMobsLevel5.class, MythicMobsTest::kill5));
	}

	@Test
	void makeDamageMythicMobsFinishesAtTheTypedDamage() {
		damageStage(StageMakeDamageMythicMobs.class, p -> spawn(KING, p, 1).getLivingEntity());
	}

	@Test
	void makeDamageMythicMobs5WhereAClassLoaderHidesMythicMobs4() throws Exception {
		withoutMythicMobs4(() -> damageStage(StageMakeDamageMythicMobs5.class, MythicMobsTest::king5));
	}

	@Test
	void killSomeMythicMobsFinishesAtTheTypedCount() {
		killSomeStage(StageKillSomeMythicMobs.class, MythicMobsTest::kill);
	}

	@Test
	void killSomeMythicMobs5WhereAClassLoaderHidesMythicMobs4() throws Exception {
		withoutMythicMobs4(() -> killSomeStage(StageKillSomeMythicMobs5.class, MythicMobsTest::kill5));
	}

	@Test
	void mythicMobsFactoryBelow49PicksSavesAndReportsAKill() throws Exception {
		belowFourNine(() -> {
			Player p = player("mmFactoryHunter");
			@SuppressWarnings("unchecked")
			MobFactory<MythicMob> factory = (MobFactory<MythicMob>) QuestsAPI.getMobFactory("MythicMobs");
			assertSame(MythicMobsFactory.class, factory.getClass());
			MythicMob king = MobFactoriesTest.pick(factory, p, KING);
			assertSame(MythicMobs.inst().getMobManager().getMythicMob(KING), king);
			ActiveMob mob = spawn(KING, p, 3);
			MobFactoriesTest.assertReported(factory, king, mob.getLivingEntity(), p, new MythicMobDeathEvent(mob, p));
		});
	}

	/** Stages no entry registers: an edited kill-by-level stage keeps its level and name; the mob-name prompt is not covered by the GUI. */
	@Test
	void unregisteredStagesKeepTheEditedValuesAndTheNamePrompt() {
		Player author = player("mmEditor");
		StageKillSpecificMythicMobsLevelOld stage = new StageKillSpecificMythicMobsLevelOld(null, 2, 5, KING);
		// The StageType is built here with an empty name and the class's own deserialize and
		// Creator, which is enough for the GUI to edit the stage.
		stage.setType(new StageType<>("StageKillSpecificMythicMobsLevelOld", StageKillSpecificMythicMobsLevelOld.class, "", StageKillSpecificMythicMobsLevelOld::deserialize, null, StageKillSpecificMythicMobsLevelOld.Creator::new));
		// Editing and finishing at once, with no answers typed, must return a stage that still
		// holds level 5 and the name.
		StageKillSpecificMythicMobsLevelOld edited = new StagesGUI(author).edit(stage).finish(null);
		assertEquals(5, edited.getLevel());
		assertEquals(KING, edited.getName());

		new StagesGUI(author).create(new StageType<>("StageDealsDamagetoMythicMobs", StageDealsDamagetoMythicMobs.class, "", StageDealsDamagetoMythicMobs::deserialize, null, StageDealsDamagetoMythicMobs.Creator::new));
		author.chat("10");
		// Once the amount 10 is typed, the stages GUI is not reopened, so no inventory is open at
		// this point.
		assertNull(author.getInventory().getOpen());
	}

	@Test
	void refusedAmountOtherPlayerOtherLevelOtherNameAndCancelledHitDoNotCount() {
		Player author = player("mmAuthor");
		// "many" is refused, so the target is 1 kill at level 5. A kill by another player and a
		// level 4 kill leave the quest unfinished, and the first level 5 kill by p ends it.
		Quest quest = quest("StageKillMythicMobsLevel", author, "many", "1", "5");
		Player p = startOn(quest, "mmHunter");
		fire(kill(player("mmOther"), 5));
		fire(kill(p, 4));
		assertFalse(finished(p, quest));
		fire(kill(p, 5));
		assertTrue(finished(p, quest));

		quest = quest("StageMakeDamageMythicMobs", author, "5", KING);
		p = startOn(quest, "mmFighter");
		// The target is 5 damage to SkeletonKing. A 5-damage hit on ZombieLord and a cancelled
		// 5-damage hit on SkeletonKing add nothing, so only the last uncancelled hit reaches 5.
		fire(hit(p, spawn("ZombieLord", p, 1).getLivingEntity(), 5));
		EntityDamageByEntityEvent cancelled = hit(p, spawn(KING, p, 1).getLivingEntity(), 5);
		cancelled.setCancelled(true);
		fire(cancelled);
		assertFalse(finished(p, quest));
		fire(hit(p, spawn(KING, p, 1).getLivingEntity(), 5));
		assertTrue(finished(p, quest));
	}

}
