/*
 * Checks the two RPGRegions discover stages: an author answers each prompt in order, and a started
 * player is still unfinished after one counted discovery and finishes at the second.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.structure.Quest;
import net.islandearth.rpgregions.api.events.RegionDiscoverEvent;

class RPGRegionsStagesTest {

	@Test
	void discoverCountsDiscoveries() {
		Quest quest = typed("StageRPGRegionsRegionDiscover", Language.EDITOR_RPGREGIONSREGIONDISCOVER, "2");
		Player p = startOn(quest, "discover");
		finishesAtSecond(p, quest, new RegionDiscoverEvent(p, "Spawn"));
	}

	@Test
	void discoverByRegionCountsDiscoveriesOfTheTypedRegion() {
		Quest quest = typed("StageRPGRegionsRegionDiscoverByRegion", Language.EDITOR_RPGREGIONSREGIONDISCOVER, "2",
				Language.EDITOR_RPGREGIONSREGIONDISCOVERBYREGION, "Spawn");
		Player p = startOn(quest, "discover-region");
		// Harbour is not the typed region, so the next check, that one Spawn discovery leaves the
		// quest unfinished, shows this discovery was not counted.
		fire(new RegionDiscoverEvent(p, "Harbour"));
		finishesAtSecond(p, quest, new RegionDiscoverEvent(p, "Spawn"));
	}

}
