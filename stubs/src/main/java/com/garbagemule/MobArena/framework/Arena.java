// Stand-in for MobArena's Arena: a named arena with its players (alive or not) and wave count, held in memory.
package com.garbagemule.MobArena.framework;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.garbagemule.MobArena.events.ArenaCompleteEvent;
import com.garbagemule.MobArena.events.ArenaStartEvent;
import com.garbagemule.MobArena.events.NewWaveEvent;

public class Arena {

	private final String name;
	private final Set<Player> players = new LinkedHashSet<>();
	private final Set<Player> alive = new LinkedHashSet<>();
	private int wave;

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
		alive.add(p);
	}

	public void kill(Player p) {
		alive.remove(p);
	}

	public void start() {
		wave = 0;
		Bukkit.getPluginManager().callEvent(new ArenaStartEvent(this));
	}

	public void nextWave() {
		wave++;
		Bukkit.getPluginManager().callEvent(new NewWaveEvent(this, wave));
	}

	public void complete() {
		Bukkit.getPluginManager().callEvent(new ArenaCompleteEvent(this, new LinkedHashSet<>(alive)));
	}

}
