/*
 * Tests the Interactions conversation stages. Each quest is typed through the editor prompts,
 * started for a player, and must finish on the matching event but not on an event of another
 * conversation or response. The option-select stage is built, saved to YAML, loaded and reopened
 * by hand through its own Creator. The response stages are also checked to show the typed
 * conversation and response again when edited.
 */
package fr.selrirel.beautyquestsaddon;

import static fr.selrirel.beautyquestsaddon.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.Test;

import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.gui.creation.stages.Line;
import fr.skytasul.quests.gui.creation.stages.StagesGUI;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.structure.QuestBranch;
import it.ajneb97.api.Conversation;
import it.ajneb97.api.ConversationEndEvent;
import it.ajneb97.api.ConversationOption;
import it.ajneb97.api.ConversationResponseEvent;
import it.ajneb97.api.ConversationStartEvent;
import it.ajneb97.api.OptionSelectEvent;

/** Interactions stages; each finishes at one event, after an event of another conversation or answer. */
class InteractionsStagesTest {

	/**
	 * The editor prompts answered in each typed quest: the conversation name, then the response
	 * where the stage has one.
	 */
	private static final String NAME_PROMPT = "type conversation name", RESPONSE_PROMPT = "type a response";
	/**
	 * Shared conversations: INTRO matches the typed "Intro", and OTHER is the one that must not
	 * count.
	 */
	private static final Conversation INTRO = new Conversation("Intro"), OTHER = new Conversation("Other");

	private static void finishesOnlyAtSecond(Player p, Quest quest, Event other, Event matching) {
		fire(other);
		// The non-matching event must leave the quest unfinished, and the first matching event
		// must finish it.
		finishesAt(1, p, quest, () -> fire(matching));
	}

	/** The stage opened again in the editor shows the conversation name and the response on its item. */
	private static void editShows(StageCreation<?> editor) {
		// Item 6 of the line carries the stage's details, which should read the conversation name
		// and the response in that order.
		assertEquals(Arrays.asList("Intro", "Yes"), editor.getLine().getItem(6).getItemMeta().getLore());
	}

	@Test
	void conversationStartFinishesOnTheTypedConversation() {
		Quest quest = typed("StageInteractionsConversationStart", NAME_PROMPT, "Intro");
		Player p = startOn(quest, "talk-start");
		// A start of the "Other" conversation is ignored; starting "Intro" finishes.
		finishesOnlyAtSecond(p, quest, new ConversationStartEvent(p, OTHER), new ConversationStartEvent(p, INTRO));
	}

	@Test
	void conversationEndFinishesOnTheTypedConversation() {
		Quest quest = typed("StageInteractionsConversationEnd", NAME_PROMPT, "Intro");
		Player p = startOn(quest, "talk-end");
		finishesOnlyAtSecond(p, quest, new ConversationEndEvent(p, OTHER), new ConversationEndEvent(p, INTRO));
	}

	@Test
	void conversationResponseFinishesOnTheTypedResponse() {
		Quest quest = typed("StageInteractionsConversationResponse", NAME_PROMPT, "Intro", RESPONSE_PROMPT, "Yes");
		// Reopening the quest's stage in a fresh editor must restore the typed name and response.
		editShows(new StagesGUI(player("talk-editor")).edit(stage(quest)));
		Player p = startOn(quest, "talk-response");
		// Same conversation but response "No" is ignored; only "Yes" finishes.
		finishesOnlyAtSecond(p, quest, new ConversationResponseEvent(p, INTRO, "No"), new ConversationResponseEvent(p, INTRO, "Yes"));
	}

	/** Registered only where ConversationResponseEvent is missing, as it is not here: built through its own Creator, saved to YAML and loaded through its deserializer. */
	@Test
	void optionSelectBuiltThroughItsOwnCreatorAndDeserializer() {
		Player author = player("author of option select");
		StagesGUI gui = new StagesGUI(author);
		StageInteractionsOptionSelect.Creator creator = new StageInteractionsOptionSelect.Creator(new Line(gui), false);
		// Starting the creator opens the chat prompts that the two answers below fill:
		// conversation name, then response.
		creator.start(author);
		author.chat("Intro");
		author.chat("Yes");
		Quest quest = new Quest(1100, "Option select");
		QuestBranch branch = new QuestBranch(0, quest);
		YamlConfiguration saved = new YamlConfiguration();
		// The stage built from the answers is serialized, and the YAML text is parsed back so the
		// deserializer reads what a saved file would hold.
		creator.finishStage(branch).serialize(saved);
		StageInteractionsOptionSelect stage = StageInteractionsOptionSelect.deserialize(YamlConfiguration.loadConfiguration(new StringReader(saved.saveToString())), branch);
		branch.addRegularStage(stage);
		// The loaded stage and its branch are attached to the quest by hand, giving startOn a
		// quest with this one stage.
		quest.getBranchesManager().addBranch(branch);
		StageInteractionsOptionSelect.Creator editor = new StageInteractionsOptionSelect.Creator(new Line(gui), false);
		// A second creator opened in edit mode on the loaded stage must show the same name and
		// response, which proves both survived the save and load.
		editor.edit(stage);
		editShows(editor);
		Player p = startOn(quest, "talk-option");
		finishesOnlyAtSecond(p, quest, new OptionSelectEvent(p, INTRO, new ConversationOption("No")),
				new OptionSelectEvent(p, INTRO, new ConversationOption("Yes")));
		// The stage was built and attached by hand, so the test unloads it itself once the checks
		// are done.
		stage.unload();
	}

}
