// Stand-in for BossMania's main class: creates the api that holds the bosses.
package it.dado997.BossMania;

import it.dado997.BossMania.API.BossManiaAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class BossMania extends JavaPlugin {

	public static BossManiaAPI api;

	public BossMania() {
		api = new BossManiaAPI();
	}
}
