// Replacement for BeautyQuests' StageType: a stage type's id, class, name, deserializer and editor.
package fr.skytasul.quests.api.stages;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.structure.QuestBranch;

public class StageType<T extends AbstractStage> {

	public final String id;
	public final Class<T> clazz;
	public final String name;
	private final StageDeserializationSupplier<T> deserializer;
	private final StageCreationSupplier<T> creationSupplier;

	public StageType(String id, Class<T> clazz, String name, StageDeserializationSupplier<T> deserializer, ItemStack item, StageCreationSupplier<T> creationSupplier) {
		this.id = id;
		this.clazz = clazz;
		this.name = name;
		this.deserializer = deserializer;
		this.creationSupplier = creationSupplier;
	}

	public StageDeserializationSupplier<T> getDeserializer() {
		return deserializer;
	}

	public StageCreationSupplier<T> getCreationSupplier() {
		return creationSupplier;
	}

	@FunctionalInterface
	public interface StageDeserializationSupplier<T extends AbstractStage> {
		T supply(ConfigurationSection section, QuestBranch branch);
	}

	@FunctionalInterface
	public interface StageCreationSupplier<T extends AbstractStage> {
		StageCreation<T> supply(Line line, boolean endingStage);
	}

}
