package fr.selrirel.beautyquestsaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Start;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.gui.creation.QuestObjectGUI;
import fr.skytasul.quests.gui.creation.stages.StagesGUI;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.structure.QuestBranch;

/**
 * The shared fixture: the stand-in server booted once as the start boots it, and the paths a user
 * takes (an author's stage, requirement or reward editor, a quest saved and loaded again, a player
 * on the quest until it is finished).
 */
public final class TestServer {

	/**
	 * Null until the first boot, and also used as the booted flag. Loading this class boots the
	 * server, because the static author below is made through player().
	 */
	private static File dataFolder;
	/**
	 * Quest ids count up across every test and are never reused. Every quest shares one quests.yml
	 * and one registry, so a repeated id would clash on load.
	 */
	private static int nextQuest = 1;
	/** The author of the requirements and rewards of {@link #questWith}. */
	public static final Player author = player("author");

	private TestServer() {}

	/**
	 * Synchronized, so concurrent first calls boot only once. Every later call returns at once.
	 */
	public static synchronized void boot() {
		if (dataFolder != null) return;
		try {
			dataFolder = Files.createTempDirectory("server").toFile();
			Start.boot(dataFolder);
		}catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public static Player player(String name) {
		boot();
		// Names are not unique: each call adds a new player, so the tests hold several players
		// named "author".
		Player p = new Player(name);
		Bukkit.addPlayer(p);
		return p;
	}

	/** The author picks the stage type in the stages editor; its creation starts. */
	public static StageCreation<?> create(String typeId, Player author) {
		boot();
		StageType<?> type = QuestsAPI.getStages().getType(typeId);
		// An unknown id fails here with its name, instead of reaching the GUI as a null type.
		if (type == null) throw new IllegalArgumentException("No stage type " + typeId);
		return new StagesGUI(author).create(type);
	}

	/** The author picks the stage type and types the answers; the quest of the stage is saved and loaded. */
	public static Quest quest(String typeId, Player author, String... answers) {
		StageCreation<?> creation = create(typeId, author);
		// The answers are chatted in order. Each one goes to whatever prompt is open at that
		// moment, so a refused answer shifts the rest.
		for (String answer : answers) author.chat(answer);
		return saveAndLoad(creation);
	}

	/** The same, by a new author. */
	public static Quest quest(String typeId, String... answers) {
		return quest(typeId, player("author"), answers);
	}

	/** The author picks the type and types each answer after the prompt the stage asks with; the quest is saved and loaded. */
	public static Quest typed(String typeId, Object... promptsAndAnswers) {
		Player author = player("author of " + typeId);
		StageCreation<?> creation = create(typeId, author);
		// The arguments come in pairs: prompt, answer. For ("…", P1, "2", P2, "Spawn") this checks
		// P1, types "2", checks P2, then types "Spawn". An odd count throws
		// ArrayIndexOutOfBoundsException at the last answer.
		for (int i = 0; i < promptsAndAnswers.length; i += 2) {
			assertEquals(promptsAndAnswers[i].toString(), last(author));
			author.chat((String) promptsAndAnswers[i + 1]);
		}
		return saveAndLoad(creation);
	}

	/** The author picks the requirement or reward in its editor and types the answers. */
	@SuppressWarnings("unchecked")
	public static <T extends QuestObject> T object(String id, Player author, String... answers) {
		// Ids starting with "Reward" are looked up among rewards. Every other id is looked up
		// among requirements.
		QuestObject object = new QuestObjectGUI<QuestObject>(author).create(id.startsWith("Reward") ? QuestsAPI.getRewards().getByID(id) : QuestsAPI.getRequirements().getByID(id));
		for (String answer : answers) author.chat(answer);
		// The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
		// uses the result.
		return (T) object;
	}

	/** A quest of the requirement or reward the author made, typing the answers; saved and loaded. */
	public static Quest questWith(String id, String... answers) {
		// Every questWith shares the one static author, so last(author) is the reply of the most
		// recent editor.
		return reload(object(id, author, answers));
	}

	/** A quest of no stage with the requirement or reward, saved and loaded again. */
	public static Quest reload(QuestObject object) {
		return saveAndLoad(new Quest(nextQuest++, "Quest of " + object.getClass().getSimpleName()), object);
	}

	/** A quest of the created stage, not saved. */
	public static Quest questOf(int id, String name, StageCreation<?> creation) {
		Quest quest = new Quest(id, name);
		QuestBranch branch = new QuestBranch(0, quest);
		// The stage is finished into branch 0 before the branch joins the quest.
		branch.addRegularStage(creation.finish(branch));
		quest.getBranchesManager().addBranch(branch);
		return quest;
	}

	/** Builds a quest of the created stage and the requirements or rewards, saves every quest to YAML and loads them again. */
	public static Quest saveAndLoad(StageCreation<?> creation, QuestObject... objects) {
		return saveAndLoad(questOf(nextQuest++, "Quest of " + creation.getType().id, creation), objects);
	}

	public static Quest saveAndLoad(Quest quest, QuestObject... objects) {
		// Rewards become end rewards. Any other object is cast to AbstractRequirement, and one of
		// another kind throws ClassCastException.
		for (QuestObject object : objects) {
			if (object instanceof AbstractReward) quest.getEndRewards().add((AbstractReward) object);
			else quest.getRequirements().add((AbstractRequirement) object);
		}
		// Every registered quest is written to one file, the registry is emptied, and the file is
		// loaded again.
		QuestsAPI.getQuests().addQuest(quest);
		File file = new File(dataFolder, "quests.yml");
		try {
			QuestsAPI.getQuests().save(file);
		}catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		QuestsAPI.getQuests().removeAll();
		QuestsAPI.getQuests().load(file);
		// The returned quest is the loaded copy, not the argument, so assertions see only what
		// survived YAML.
		return QuestsAPI.getQuests().getQuest(quest.getID());
	}

	/** A player started on the quest, at its first stage. */
	public static Player startOn(Quest quest, String name) {
		Player p = player(name);
		// Fails at once, rather than letting later checks run on a player who never started.
		if (!quest.start(p)) throw new IllegalStateException(name + " could not start " + quest.getName());
		return p;
	}

	public static AbstractStage stage(Quest quest) {
		// The first regular stage of branch 0, the only branch questOf builds.
		return quest.getBranchesManager().getBranch(0).getRegularStage(0);
	}

	public static boolean finished(Player p, Quest quest) {
		return PlayersManager.getPlayerAccount(p).hasFinished(quest);
	}

	public static void fire(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}

	/** Not finished one event before the count, finished at it. */
	public static void finishesAt(int count, Player p, Quest quest, Runnable event) {
		// The event runs count − 1 times, then the quest must still be open. For count 2: one run,
		// not finished; a second run, finished.
		for (int i = 1; i < count; i++) event.run();
		assertFalse(finished(p, quest));
		event.run();
		assertTrue(finished(p, quest));
	}

	public static void finishesAtSecond(Player p, Quest quest, Event event) {
		finishesAt(2, p, quest, () -> fire(event));
	}

	public static List<String> give(Quest quest, Player p) {
		// Only the first end reward is given.
		return quest.getEndRewards().get(0).give(p);
	}

	public static String last(Player p) {
		// Throws IndexOutOfBoundsException if the player has received no message.
		return p.getMessages().get(p.getMessages().size() - 1);
	}

}
