// Stand-in for MythicMobs 5's main class MythicBukkit: its mob manager and its API helper.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.mobs.MobExecutor;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicBukkit extends JavaPlugin {

	private static MythicBukkit plugin;

	private final MobExecutor mobManager = new MobExecutor();
	private final BukkitAPIHelper apiHelper = new BukkitAPIHelper(mobManager);

	public MythicBukkit() {
		plugin = this;
	}

	public static MythicBukkit inst() {
		return plugin;
	}

	public MobExecutor getMobManager() {
		return mobManager;
	}

	public BukkitAPIHelper getAPIHelper() {
		return apiHelper;
	}
}
