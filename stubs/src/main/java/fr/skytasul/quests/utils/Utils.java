// Replacement for BeautyQuests' Utils: message formatting and small helpers.
package fr.skytasul.quests.utils;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Utils {

	/** Replaces {0}, {1}, ... with the given values. */
	public static String format(String msg, Object... replace) {
		if (msg == null || replace == null) return msg;
		for (int i = 0; i < replace.length; i++)
			msg = msg.replace("{" + i + "}", String.valueOf(replace[i]));
		return msg;
	}

	public static void sendMessage(CommandSender sender, String msg, Object... replace) {
		sender.sendMessage(format(msg, replace));
	}

	public static String locationToString(Location loc) {
		if (loc == null) return null;
		return loc.getWorld().getName() + " " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
	}

	/** The stand-in server has one thread: the task runs at once. */
	public static void runSync(Runnable run) {
		run.run();
	}

	public static long parseLong(String value) {
		return Long.parseLong(value.trim());
	}

}
