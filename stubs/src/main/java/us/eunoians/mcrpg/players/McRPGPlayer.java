// Stand-in for McRPG's McRPGPlayer: a Bukkit player with their ability tiers and experience, held in memory.
package us.eunoians.mcrpg.players;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import us.eunoians.mcrpg.api.events.mcrpg.AbilityUnlockEvent;
import us.eunoians.mcrpg.api.events.mcrpg.AbilityUpgradeEvent;
import us.eunoians.mcrpg.api.events.mcrpg.McRPGPlayerExpGainEvent;

public class McRPGPlayer {

	private final Player player;
	private final Map<String, Integer> abilityTiers = new HashMap<>();
	private int exp;

	public McRPGPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public int getAbilityTier(String ability) {
		return abilityTiers.getOrDefault(ability, 0);
	}

	public int getExp() {
		return exp;
	}

	public void unlockAbility(String ability) {
		Bukkit.getPluginManager().callEvent(new AbilityUnlockEvent(this, ability));
		abilityTiers.put(ability, 1);
	}

	public void upgradeAbility(String ability) {
		Bukkit.getPluginManager().callEvent(new AbilityUpgradeEvent(this, ability));
		abilityTiers.put(ability, getAbilityTier(ability) + 1);
	}

	public void giveExp(int amount) {
		Bukkit.getPluginManager().callEvent(new McRPGPlayerExpGainEvent(this, amount));
		exp += amount;
	}

}
