// Replacement for BeautyQuests' PlayerAccount: a player's launched stage and its data per quest, and the quests finished.
package fr.skytasul.quests.players;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.structure.Quest;

public class PlayerAccount {

	private final Player player;
	private final Map<Quest, AbstractStage> stages = new HashMap<>();
	private final Map<Quest, Map<String, Object>> datas = new HashMap<>();
	private final Set<Quest> finished = new HashSet<>();

	PlayerAccount(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player.getPlayer();
	}

	public AbstractStage getLaunchedStage(Quest quest) {
		return stages.get(quest);
	}

	/** The data of the stage, while it is the one launched in its quest. */
	public Map<String, Object> getStageDatas(AbstractStage stage) {
		Quest quest = stage.getQuestBranch().getQuest();
		return stages.get(quest) == stage ? datas.get(quest) : null;
	}

	public void setStageDatas(AbstractStage stage, Map<String, Object> stageDatas) {
		Quest quest = stage.getQuestBranch().getQuest();
		stages.put(quest, stage);
		datas.put(quest, stageDatas);
	}

	public void finishQuest(Quest quest) {
		stages.remove(quest);
		datas.remove(quest);
		finished.add(quest);
	}

	public boolean hasFinished(Quest quest) {
		return finished.contains(quest);
	}

}
