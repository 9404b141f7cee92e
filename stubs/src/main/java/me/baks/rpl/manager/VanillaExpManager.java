// Stand-in for RPGPlayerLeveling's VanillaExpManager: the experience each player's vanilla bar shows, copied from the RPG experience.
package me.baks.rpl.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.baks.rpl.api.API;

import org.bukkit.entity.Player;

public class VanillaExpManager {

	private static final Map<UUID, Integer> shown = new HashMap<>();

	public static void setExp(Player player) {
		shown.put(player.getUniqueId(), new API().getExp(player));
	}

	public static int getShownExp(Player player) {
		return shown.getOrDefault(player.getUniqueId(), 0);
	}
}
