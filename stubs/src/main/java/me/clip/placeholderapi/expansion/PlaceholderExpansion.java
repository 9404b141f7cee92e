// Stand-in for PlaceholderAPI's PlaceholderExpansion: an identifier and the answer to a placeholder.
package me.clip.placeholderapi.expansion;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	public boolean canRegister() {
		return true;
	}

	public String onPlaceholderRequest(Player p, String params) {
		return null;
	}

}
