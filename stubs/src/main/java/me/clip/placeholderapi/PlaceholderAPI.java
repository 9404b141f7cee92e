// Stand-in for PlaceholderAPI: registered expansions fill %identifier_params% in a text for a player.
package me.clip.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

public class PlaceholderAPI {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");
	private static final Map<String, PlaceholderExpansion> expansions = new LinkedHashMap<>();

	public static boolean registerExpansion(PlaceholderExpansion expansion) {
		if (!expansion.canRegister()) return false;
		expansions.put(expansion.getIdentifier().toLowerCase(), expansion);
		return true;
	}

	public static Map<String, PlaceholderExpansion> getExpansions() {
		return expansions;
	}

	/** Each placeholder whose expansion answers is replaced; the others stay as they are. */
	public static String setPlaceholders(Player p, String text) {
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuffer out = new StringBuffer();
		while (matcher.find()) {
			PlaceholderExpansion expansion = expansions.get(matcher.group(1).toLowerCase());
			String value = expansion == null ? null : expansion.onPlaceholderRequest(p, matcher.group(2));
			matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		matcher.appendTail(out);
		return out.toString();
	}

}
