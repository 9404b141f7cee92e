// Replacement for BeautyQuests' registry of requirement or reward creators, by id.
package fr.skytasul.quests.api.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestObjectsRegistry<C extends QuestObjectCreator<?>> {

	private final List<C> creators = new ArrayList<>();

	public void register(C creator) {
		if (getByID(creator.getID()) != null) throw new IllegalStateException("A creator with the id " + creator.getID() + " is already registered");
		creators.add(creator);
	}

	public C getByID(String id) {
		for (C creator : creators)
			if (creator.getID().equals(id)) return creator;
		return null;
	}

	public C getByClass(Class<?> clazz) {
		for (C creator : creators)
			if (creator.getSerializableClass() == clazz) return creator;
		return null;
	}

	public List<C> getCreators() {
		return Collections.unmodifiableList(creators);
	}

}
