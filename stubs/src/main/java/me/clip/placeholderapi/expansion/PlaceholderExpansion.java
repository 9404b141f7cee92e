// Stand-in for PlaceholderAPI's PlaceholderExpansion: an identifier and the answer to a placeholder.
package me.clip.placeholderapi.expansion;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	public abstract String getAuthor();

	public abstract String getVersion();

	public boolean persist() {
		return false;
	}

	public boolean canRegister() {
		return true;
	}

	public String onPlaceholderRequest(Player p, String params) {
		return null;
	}

}
