// Stand-in for ASkyBlock's main class: reached through the static getPlugin(), holds the challenges.
package com.wasteofplastic.askyblock;

import org.bukkit.plugin.java.JavaPlugin;

public class ASkyBlock extends JavaPlugin {

	private static ASkyBlock plugin;
	private final Challenges challenges = new Challenges();

	public ASkyBlock() {
		plugin = this;
	}

	public static ASkyBlock getPlugin() {
		return plugin;
	}

	public Challenges getChallenges() {
		return challenges;
	}
}
