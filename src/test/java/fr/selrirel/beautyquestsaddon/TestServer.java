package fr.selrirel.beautyquestsaddon;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Start;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageCreation;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.gui.creation.stages.StagesGUI;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.structure.QuestBranch;

/**
 * The shared fixture: the stand-in server booted once as the start boots it, and the paths a user
 * takes (an author's stage editor, a quest saved and loaded again, a player on the quest).
 */
public final class TestServer {

	private static File dataFolder;
	private static int nextQuest = 1;

	private TestServer() {}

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
		Player p = new Player(name);
		Bukkit.addPlayer(p);
		return p;
	}

	/** The author picks the stage type in the stages editor; its creation starts. */
	public static StageCreation<?> create(String typeId, Player author) {
		boot();
		StageType<?> type = QuestsAPI.getStages().getType(typeId);
		if (type == null) throw new IllegalArgumentException("No stage type " + typeId);
		return new StagesGUI(author).create(type);
	}

	/** Builds a quest of the created stage, saves every quest to YAML and loads them again. */
	public static Quest saveAndLoad(StageCreation<?> creation) {
		Quest quest = new Quest(nextQuest++, "Quest of " + creation.getType().id);
		QuestBranch branch = new QuestBranch(0, quest);
		branch.addRegularStage(creation.finish(branch));
		quest.getBranchesManager().addBranch(branch);
		return saveAndLoad(quest);
	}

	public static Quest saveAndLoad(Quest quest) {
		QuestsAPI.getQuests().addQuest(quest);
		File file = new File(dataFolder, "quests.yml");
		try {
			QuestsAPI.getQuests().save(file);
		}catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		QuestsAPI.getQuests().removeAll();
		QuestsAPI.getQuests().load(file);
		return QuestsAPI.getQuests().getQuest(quest.getID());
	}

	/** A player started on the quest, at its first stage. */
	public static Player startOn(Quest quest, String name) {
		Player p = player(name);
		if (!quest.start(p)) throw new IllegalStateException(name + " could not start " + quest.getName());
		return p;
	}

	public static AbstractStage stage(Quest quest) {
		return quest.getBranchesManager().getBranch(0).getRegularStage(0);
	}

	public static boolean finished(Player p, Quest quest) {
		return PlayersManager.getPlayerAccount(p).hasFinished(quest);
	}

	public static void fire(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}

}
