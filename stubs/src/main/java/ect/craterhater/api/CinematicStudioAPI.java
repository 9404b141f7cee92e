// Stand-in for CinematicStudio's API: remembers which cutscenes were played to which player.
package ect.craterhater.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CinematicStudioAPI {

	private static final Map<UUID, List<String>> played = new HashMap<>();

	public static void playCutscene(Player player, String cutscene) {
		played.computeIfAbsent(player.getUniqueId(), id -> new ArrayList<>()).add(cutscene);
	}

	public static List<String> getPlayedCutscenes(Player player) {
		return played.getOrDefault(player.getUniqueId(), new ArrayList<>());
	}
}
