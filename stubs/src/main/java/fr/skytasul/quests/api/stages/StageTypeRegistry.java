// Replacement for BeautyQuests' stage type registry: stage types by id.
package fr.skytasul.quests.api.stages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StageTypeRegistry {

	private final List<StageType<?>> types = new ArrayList<>();

	/** A later type of the same id takes the place of the earlier one. */
	public void register(StageType<?> type) {
		types.removeIf(other -> other.id.equals(type.id));
		types.add(type);
	}

	public StageType<?> getType(String id) {
		for (StageType<?> type : types)
			if (type.id.equals(id)) return type;
		return null;
	}

	public StageType<?> getType(Class<?> clazz) {
		for (StageType<?> type : types)
			if (type.clazz == clazz) return type;
		return null;
	}

	public List<StageType<?>> getTypes() {
		return Collections.unmodifiableList(types);
	}

}
