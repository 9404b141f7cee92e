// Replacement for BeautyQuests' QuestOption: the kind of a quest's option, naming the type of its value.
package fr.skytasul.quests.api.options;

public abstract class QuestOption<T> {

	public static String formatDescription(String description) {
		return "> " + description;
	}

}
