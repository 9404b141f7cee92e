// Replacement for BeautyQuests' quests manager: quests in memory, saved to and loaded from YAML.
package fr.skytasul.quests.structure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;
import org.bukkit.configuration.file.YamlConfiguration;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.npcs.BQNPC;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.objects.QuestObjectCreator;
import fr.skytasul.quests.api.objects.QuestObjectsRegistry;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.options.OptionStarterNPC;

public class QuestsManager {

	private final Map<Integer, Quest> quests = new LinkedHashMap<>();

	public Quest getQuest(int id) {
		return quests.get(id);
	}

	public Collection<Quest> getQuests() {
		return quests.values();
	}

	public void addQuest(Quest quest) {
		quests.put(quest.getID(), quest);
	}

	public void removeAll() {
		for (Quest quest : quests.values())
			for (QuestBranch branch : quest.getBranchesManager().getBranches())
				branch.getRegularStages().forEach(AbstractStage::unload);
		quests.clear();
	}

	public void save(File file) throws IOException {
		YamlConfiguration config = new YamlConfiguration();
		for (Quest quest : quests.values()) {
			ConfigurationSection section = config.createSection("quests." + quest.getID());
			section.set("name", quest.getName());
			BQNPC npc = quest.getOptionValueOrDef(OptionStarterNPC.class);
			if (npc != null) {
				section.set("npc.name", npc.getName());
				section.set("npc.location", npc.getLocation());
			}
			section.set("requirements", saveObjects(quest.getRequirements(), QuestsAPI.getRequirements()));
			section.set("endRewards", saveObjects(quest.getEndRewards(), QuestsAPI.getRewards()));
			for (QuestBranch branch : quest.getBranchesManager().getBranches()) {
				List<Map<String, Object>> stages = new ArrayList<>();
				for (AbstractStage stage : branch.getRegularStages()) {
					MemorySection stageSection = new MemorySection();
					stage.save(stageSection);
					stages.add(stageSection.toMap());
				}
				section.set("branches." + branch.getID(), stages);
			}
		}
		config.save(file);
	}

	private List<Map<String, Object>> saveObjects(List<? extends QuestObject> objects, QuestObjectsRegistry<?> registry) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (QuestObject object : objects) {
			MemorySection section = new MemorySection();
			section.set("id", registry.getByClass(object.getClass()).getID());
			object.save(section);
			list.add(section.toMap());
		}
		return list;
	}

	/** Loads the quests of a file: each stage through its type's deserializer, each requirement and reward through its creator. */
	public void load(File file) {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		ConfigurationSection questsSection = config.getConfigurationSection("quests");
		if (questsSection == null) return;
		for (String key : questsSection.getKeys(false)) {
			ConfigurationSection section = questsSection.getConfigurationSection(key);
			Quest quest = new Quest(Integer.parseInt(key), section.getString("name"));
			if (section.contains("npc")) {
				Location location = section.getLocation("npc.location");
				quest.setOption(OptionStarterNPC.class, new BQNPC(section.getString("npc.name"), location));
			}
			loadObjects(section.get("requirements"), QuestsAPI.getRequirements(), quest.getRequirements());
			loadObjects(section.get("endRewards"), QuestsAPI.getRewards(), quest.getEndRewards());
			ConfigurationSection branches = section.getConfigurationSection("branches");
			if (branches != null) for (String branchKey : branches.getKeys(false)) {
				QuestBranch branch = new QuestBranch(Integer.parseInt(branchKey), quest);
				for (Object stageMap : (List<?>) branches.get(branchKey)) {
					ConfigurationSection stageSection = toSection(stageMap);
					StageType<?> type = QuestsAPI.getStages().getType(stageSection.getString("stageType"));
					if (type == null) throw new IllegalArgumentException("Unknown stage type " + stageSection.getString("stageType") + " in quest " + key);
					branch.addRegularStage(type.getDeserializer().supply(stageSection, branch));
				}
				quest.getBranchesManager().addBranch(branch);
			}
			addQuest(quest);
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends QuestObject> void loadObjects(Object list, QuestObjectsRegistry<? extends QuestObjectCreator<? extends T>> registry, List<T> objects) {
		if (!(list instanceof List)) return;
		for (Object map : (List<?>) list) {
			ConfigurationSection section = toSection(map);
			QuestObjectCreator<? extends T> creator = registry.getByID(section.getString("id"));
			if (creator == null) throw new IllegalArgumentException("Unknown quest object " + section.getString("id"));
			T object = creator.newObject();
			object.load(section);
			objects.add(object);
		}
	}

	private static ConfigurationSection toSection(Object map) {
		if (map instanceof ConfigurationSection) return (ConfigurationSection) map;
		MemorySection section = new MemorySection();
		((Map<?, ?>) map).forEach((k, v) -> section.set(String.valueOf(k), v));
		return section;
	}

}
