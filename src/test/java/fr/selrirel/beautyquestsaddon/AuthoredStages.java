package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.structure.Quest;

/** The stage tests' shared steps: a stage typed by its author, and its count reached. */
final class AuthoredStages {

	private AuthoredStages() {}

	/** The author picks the type and types each answer after the prompt the stage asks with; the quest is saved and loaded. */
	static Quest typed(String typeId, Object... promptsAndAnswers) {
		Player author = player("author of " + typeId);
		StageCreation<?> creation = create(typeId, author);
		for (int i = 0; i < promptsAndAnswers.length; i += 2) {
			List<String> messages = author.getMessages();
			assertEquals(promptsAndAnswers[i].toString(), messages.get(messages.size() - 1));
			author.chat((String) promptsAndAnswers[i + 1]);
		}
		return saveAndLoad(creation);
	}

	/** Not finished one event before the count, finished at it. */
	static void finishesAtSecond(Player p, Quest quest, Event event) {
		fire(event);
		assertFalse(finished(p, quest));
		fire(event);
		assertTrue(finished(p, quest));
	}

}
