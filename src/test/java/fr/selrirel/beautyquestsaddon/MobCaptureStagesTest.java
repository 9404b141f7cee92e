/*
 * Fires MobCapture's capture and release events for a started player and checks that each stage
 * ends at the second event it counts. The by-type stage counts only captures of the entity type
 * the author typed.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import net.johnbrooks.mh.events.CreatureCaptureEvent;
import net.johnbrooks.mh.events.CreatureReleaseEvent;

class MobCaptureStagesTest {

	/**
	 * Places a creature of the given type at the player's location.
	 */
	private static LivingEntity mob(EntityType type, Player p) {
		return new LivingEntity(type, p.getLocation());
	}

	@Test
	void captureCountsTheCaptorsCaptures() {
		Quest quest = typed("StageMobCaptureCreatureCapture", Language.EDITOR_MOBCAPTURECREATURECAPTURE, "2");
		Player p = startOn(quest, "capture");
		finishesAtSecond(p, quest, new CreatureCaptureEvent(p, mob(EntityType.COW, p)));
	}

	@Test
	void captureByTypeCountsCapturesOfTheTypedType() {
		Quest quest = typed("StageMobCaptureCreatureCaptureByType", Language.EDITOR_MOBCAPTURECREATURECAPTURE, "2",
				Language.EDITOR_MOBCAPTURECREATURECAPTUREBYTYPE, "zombie");
		Player p = startOn(quest, "capture-type");
		// The author typed "zombie", so this cow capture adds nothing and two zombie captures are
		// still needed.
		fire(new CreatureCaptureEvent(p, mob(EntityType.COW, p)));
		finishesAtSecond(p, quest, new CreatureCaptureEvent(p, mob(EntityType.ZOMBIE, p)));
	}

	@Test
	void releaseCountsTheUsersReleases() {
		Quest quest = typed("StageMobCaptureRelease", Language.EDITOR_MOBCAPTURERELEASE, "2");
		Player p = startOn(quest, "release");
		finishesAtSecond(p, quest, new CreatureReleaseEvent(p, mob(EntityType.PIG, p)));
	}

}
