// Stand-in for AreaShop's GeneralRegion: a named region with its owner and friends, held in memory.
package me.wiefferink.areashop.regions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import me.wiefferink.areashop.events.ask.BuyingRegionEvent;
import me.wiefferink.areashop.events.ask.ResellingRegionEvent;
import me.wiefferink.areashop.events.askandnotify.AddedFriendEvent;

public class GeneralRegion {

	private final String name;
	private UUID owner;
	private final Set<UUID> friends = new HashSet<>();

	public GeneralRegion(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getOwner() {
		return owner;
	}

	public Set<UUID> getFriends() {
		return friends;
	}

	public void addFriend(UUID friend, CommandSender by) {
		Bukkit.getPluginManager().callEvent(new AddedFriendEvent(this, friend, by));
		friends.add(friend);
	}

	public void buy(OfflinePlayer player) {
		Bukkit.getPluginManager().callEvent(new BuyingRegionEvent(this, player));
		owner = player.getUniqueId();
		friends.clear();
	}

	public void resell(OfflinePlayer buyer) {
		Bukkit.getPluginManager().callEvent(new ResellingRegionEvent(this, buyer));
		owner = buyer.getUniqueId();
		friends.clear();
	}

}
