/*
 * Checks that the Guilds requirement refuses a player outside any guild and lets the same player
 * start once added to a guild.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.structure.Quest;
import me.glaremasters.guilds.Guilds;
import me.glaremasters.guilds.guild.Guild;

/** The Guilds requirement. */
class GuildsTest {

	@Test
	void playerInAGuildRequirement() {
		Player author = player("author");
		AbstractRequirement requirement = object("RequirementGuildsPlayerGuild", author);
		Quest quest = saveAndLoad(quest("StageBlockPlace", author, "1"), requirement);
		Player p = player("guildless");
		assertFalse(quest.start(p));
		// The refusal sends the player no message at all, unlike the requirements that report a
		// reason.
		assertTrue(p.getMessages().isEmpty());
		// Joining any new guild is enough; no particular guild is typed in the requirement.
		Guilds.getApi().addPlayerToGuild(new Guild(), p);
		assertTrue(quest.start(p));
	}

}
