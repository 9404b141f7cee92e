// Stand-in for Guilds' main class: reached through the static getApi().
package me.glaremasters.guilds;

import me.glaremasters.guilds.api.GuildsAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class Guilds extends JavaPlugin {

	private static GuildsAPI api;

	public Guilds() {
		api = new GuildsAPI();
	}

	public static GuildsAPI getApi() {
		return api;
	}
}
