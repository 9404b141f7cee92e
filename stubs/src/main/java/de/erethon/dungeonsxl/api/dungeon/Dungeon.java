// Stand-in for DungeonsXL's Dungeon: a dungeon known by its name.
package de.erethon.dungeonsxl.api.dungeon;

public class Dungeon {

	private final String name;

	public Dungeon(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
