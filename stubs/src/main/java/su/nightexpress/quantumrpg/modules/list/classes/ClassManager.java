// Stand-in for QuantumRPG's ClassManager: the known skills and each player's class data, held in memory.
package su.nightexpress.quantumrpg.modules.list.classes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import su.nightexpress.quantumrpg.modules.list.classes.api.IAbstractSkill;
import su.nightexpress.quantumrpg.modules.list.classes.api.UserClassData;

public class ClassManager {

	private final Map<String, IAbstractSkill> skills = new HashMap<>();
	private final Map<UUID, UserClassData> users = new HashMap<>();

	public void registerSkill(IAbstractSkill skill) {
		skills.put(skill.getId(), skill);
	}

	public IAbstractSkill getSkillById(String id) {
		return skills.get(id);
	}

	public void setPlayerClass(Player player, String classId) {
		users.put(player.getUniqueId(), new UserClassData(classId));
	}

	public UserClassData getUserData(Player player) {
		return users.get(player.getUniqueId());
	}

	public void addAspectPoints(Player player, int points) {
		UserClassData data = getUserData(player);
		if (data != null)
			data.setAspectPoints(data.getAspectPoints() + points);
	}

	public void addSkillPoints(Player player, int points) {
		UserClassData data = getUserData(player);
		if (data != null)
			data.setSkillPoints(data.getSkillPoints() + points);
	}
}
