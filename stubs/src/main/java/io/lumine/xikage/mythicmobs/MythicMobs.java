// Stand-in for MythicMobs 4's main class: its mob manager, its API helper and its version (from a setting).
package io.lumine.xikage.mythicmobs;

import io.lumine.xikage.mythicmobs.api.bukkit.BukkitAPIHelper;
import io.lumine.xikage.mythicmobs.mobs.MobManager;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicMobs extends JavaPlugin {

	private static MythicMobs plugin;

	private final MobManager mobManager = new MobManager();
	private final BukkitAPIHelper apiHelper = new BukkitAPIHelper(mobManager);

	public MythicMobs() {
		plugin = this;
	}

	public static MythicMobs inst() {
		return plugin;
	}

	public String getVersion() {
		return System.getProperty("mythicmobs.version", "4.9.1");
	}

	public MobManager getMobManager() {
		return mobManager;
	}

	public BukkitAPIHelper getAPIHelper() {
		return apiHelper;
	}
}
