// Replacement for BeautyQuests' PlayersManager: one account per player.
package fr.skytasul.quests.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayersManager {

	private static final Map<UUID, PlayerAccount> accounts = new HashMap<>();

	/**
	 * Accounts are kept in memory only, unlike BeautyQuests, which saves player data.
	 */
	public static PlayerAccount getPlayerAccount(Player p) {
		return accounts.computeIfAbsent(p.getUniqueId(), id -> new PlayerAccount(p));
	}

}
