// Replacement for BeautyQuests' BQNPC: an NPC with a name and a location.
package fr.skytasul.quests.api.npcs;

import org.bukkit.Location;

public class BQNPC {

	private final String name;
	private final Location location;

	public BQNPC(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

}
