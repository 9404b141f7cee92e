// Stand-in for DungeonsXL's Game: one run of a dungeon.
package de.erethon.dungeonsxl.api.dungeon;

public class Game {

	private final Dungeon dungeon;

	public Game(Dungeon dungeon) {
		this.dungeon = dungeon;
	}

	public Dungeon getDungeon() {
		return dungeon;
	}
}
