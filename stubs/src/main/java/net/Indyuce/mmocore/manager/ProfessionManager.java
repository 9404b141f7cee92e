// Stand-in for MMOCore's ProfessionManager: the professions of the server by id, held in memory.
package net.Indyuce.mmocore.manager;

import java.util.HashMap;
import java.util.Map;

import net.Indyuce.mmocore.experience.Profession;

public class ProfessionManager {
	private final Map<String, Profession> professions = new HashMap<>();

	public void register(Profession profession) {
		professions.put(profession.getId(), profession);
	}

	public Profession get(String id) {
		return professions.get(id);
	}
}
