// Stand-in for Lands' Land: a named land with its owner and the players invited to it, held in memory.
package me.angeschossen.lands.api.land;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;

import me.angeschossen.lands.api.events.LandInvitePlayerEvent;

public class Land {

	private final String name;
	private final UUID ownerUID;
	private final Set<UUID> invited = new HashSet<>();

	public Land(String name, UUID ownerUID) {
		this.name = name;
		this.ownerUID = ownerUID;
	}

	public String getName() {
		return name;
	}

	public UUID getOwnerUID() {
		return ownerUID;
	}

	public Set<UUID> getInvited() {
		return invited;
	}

	public void invitePlayer(UUID target) {
		Bukkit.getPluginManager().callEvent(new LandInvitePlayerEvent(this, target));
		invited.add(target);
	}

}
