// Stand-in for Towny's Resident: a player's town and town ranks, held in memory.
package com.palmergames.bukkit.towny.object;

import java.util.HashSet;
import java.util.Set;

public class Resident {

	private final String name;
	private Town town;
	private final Set<String> townRanks = new HashSet<>();

	public Resident(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTown(Town town) {
		this.town = town;
		townRanks.clear();
	}

	public boolean hasTown() {
		return town != null;
	}

	public void addTownRank(String rank) {
		townRanks.add(rank);
	}

	public boolean hasTownRank(String rank) {
		return townRanks.contains(rank);
	}
}
