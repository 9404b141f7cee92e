// Stand-in for the Bukkit server API: the static entry point of the stand-in server.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final PluginManager pluginManager = new PluginManager();
	private static final Map<UUID, Player> players = new LinkedHashMap<>();
	private static final Map<String, World> worlds = new LinkedHashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Answers from the system property "bukkit.version", so both version branches can be run. */
	public static String getBukkitVersion() {
		return System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT");
	}

	public static void addPlayer(Player p) {
		players.put(p.getUniqueId(), p);
	}

	public static Player getPlayer(String name) {
		for (Player p : players.values())
			if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	public static Player getPlayer(UUID id) {
		return players.get(id);
	}

	public static World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

}
