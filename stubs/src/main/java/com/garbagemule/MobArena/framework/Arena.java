// Stand-in for MobArena's Arena: a named arena with its players, held in memory.
package com.garbagemule.MobArena.framework;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Arena {

	private final String name;
	private final Set<Player> players = new LinkedHashSet<>();

	public Arena(String name) {
		this.name = name;
	}

	public String arenaName() {
		return name;
	}

	public Set<Player> getAllPlayers() {
		return players;
	}

	public void join(Player p) {
		players.add(p);
	}

}
