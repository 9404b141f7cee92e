// Replacement for BeautyQuests' QuestBranch: a branch's stages in order, and which one a player is at.
package fr.skytasul.quests.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;

public class QuestBranch {

	private final int id;
	private final Quest quest;
	private final List<AbstractStage> regularStages = new ArrayList<>();

	public QuestBranch(int id, Quest quest) {
		this.id = id;
		this.quest = quest;
	}

	public int getID() {
		return id;
	}

	public Quest getQuest() {
		return quest;
	}

	/** Adds a stage at the end of the branch; it listens to the game's events from then on. */
	public void addRegularStage(AbstractStage stage) {
		regularStages.add(stage);
		stage.load();
	}

	public AbstractStage getRegularStage(int index) {
		return regularStages.get(index);
	}

	public List<AbstractStage> getRegularStages() {
		return Collections.unmodifiableList(regularStages);
	}

	public boolean hasStageLaunched(PlayerAccount acc, AbstractStage stage) {
		return acc != null && acc.getLaunchedStage(quest) == stage;
	}

	public void start(PlayerAccount acc) {
		regularStages.get(0).start(acc);
	}

	/** The player is done with the stage: the next one starts, or the quest ends after the last. */
	public void finishStage(Player p, AbstractStage stage) {
		PlayerAccount acc = PlayersManager.getPlayerAccount(p);
		if (!hasStageLaunched(acc, stage)) return;
		int index = regularStages.indexOf(stage);
		if (index + 1 < regularStages.size()) regularStages.get(index + 1).start(acc);
		else quest.finish(p);
	}

	public enum Source {
		SCOREBOARD, MENU, PLACEHOLDER, FORCESPLIT, FORCELINE
	}

}
