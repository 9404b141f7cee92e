// Stand-in for MMOCore's main class: the plug-in instance and its profession manager.
package net.Indyuce.mmocore;

import net.Indyuce.mmocore.manager.ProfessionManager;

import org.bukkit.plugin.java.JavaPlugin;

public class MMOCore extends JavaPlugin {
	public static MMOCore plugin;

	public final ProfessionManager professionManager = new ProfessionManager();

	public MMOCore() {
		plugin = this;
	}
}
