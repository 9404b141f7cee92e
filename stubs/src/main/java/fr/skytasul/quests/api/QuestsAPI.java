// Replacement for BeautyQuests' QuestsAPI: the registries of stage types, requirements, rewards and mob factories.
package fr.skytasul.quests.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.api.objects.QuestObjectsRegistry;
import fr.skytasul.quests.api.requirements.RequirementCreator;
import fr.skytasul.quests.api.rewards.RewardCreator;
import fr.skytasul.quests.api.stages.StageTypeRegistry;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.structure.QuestsManager;

public class QuestsAPI {

	private static final StageTypeRegistry stages = new StageTypeRegistry();
	private static final QuestObjectsRegistry<RequirementCreator> requirements = new QuestObjectsRegistry<>();
	private static final QuestObjectsRegistry<RewardCreator> rewards = new QuestObjectsRegistry<>();
	private static final List<MobFactory<?>> mobFactories = new ArrayList<>();
	private static final QuestsManager quests = new QuestsManager();

	public static StageTypeRegistry getStages() {
		return stages;
	}

	public static void registerStage(StageType<?> type) {
		stages.register(type);
	}

	public static QuestObjectsRegistry<RequirementCreator> getRequirements() {
		return requirements;
	}

	public static QuestObjectsRegistry<RewardCreator> getRewards() {
		return rewards;
	}

	/** Registers the factory and listens to its events, as BeautyQuests does. */
	public static void registerMobFactory(MobFactory<?> factory) {
		mobFactories.add(factory);
		Bukkit.getPluginManager().registerEvents(factory, BeautyQuests.getInstance());
	}

	public static List<MobFactory<?>> getMobFactories() {
		return Collections.unmodifiableList(mobFactories);
	}

	public static MobFactory<?> getMobFactory(String id) {
		for (MobFactory<?> factory : mobFactories)
			if (factory.getID().equals(id)) return factory;
		return null;
	}

	public static QuestsManager getQuests() {
		return quests;
	}

}
