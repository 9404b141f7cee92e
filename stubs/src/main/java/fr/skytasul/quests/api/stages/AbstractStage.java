// Replacement for BeautyQuests' AbstractStage: a stage of a branch, its players' data and its finish.
package fr.skytasul.quests.api.stages;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.players.PlayerAccount;
import fr.skytasul.quests.players.PlayersManager;
import fr.skytasul.quests.structure.QuestBranch;
import fr.skytasul.quests.structure.QuestBranch.Source;

public abstract class AbstractStage implements Listener {

	protected final QuestBranch branch;
	private StageType<?> type;

	protected AbstractStage(QuestBranch branch) {
		this.branch = branch;
	}

	public QuestBranch getQuestBranch() {
		return branch;
	}

	public StageType<?> getType() {
		if (type == null) type = QuestsAPI.getStages().getType(getClass());
		return type;
	}

	public void setType(StageType<?> type) {
		this.type = type;
	}

	/** A player's progress may change only while this stage is the one launched for them. */
	public boolean canUpdate(Player p) {
		return p != null && branch.hasStageLaunched(PlayersManager.getPlayerAccount(p), this);
	}

	public void finishStage(Player p) {
		branch.finishStage(p, this);
	}

	public void updateObjective(PlayerAccount acc, Player p, String dataKey, Object dataValue) {
		Map<String, Object> datas = acc.getStageDatas(this);
		if (datas == null) throw new IllegalStateException("The stage is not launched for " + p.getName());
		datas.put(dataKey, dataValue);
	}

	public Object getData(PlayerAccount acc, String dataKey) {
		Map<String, Object> datas = acc.getStageDatas(this);
		return datas == null ? null : datas.get(dataKey);
	}

	protected void initPlayerDatas(PlayerAccount acc, Map<String, Object> datas) {
	}

	/** Launches the stage for a player: their data starts from initPlayerDatas. */
	public void start(PlayerAccount acc) {
		Map<String, Object> datas = new HashMap<>();
		initPlayerDatas(acc, datas);
		acc.setStageDatas(this, datas);
	}

	protected abstract String descriptionLine(PlayerAccount acc, Source source);

	protected Object[] descriptionFormat(PlayerAccount acc, Source source) {
		return null;
	}

	protected abstract void serialize(ConfigurationSection section);

	public void save(ConfigurationSection section) {
		section.set("stageType", getType().id);
		serialize(section);
	}

	/** A loaded stage listens to the game's events, as BeautyQuests does. */
	public void load() {
		Bukkit.getPluginManager().registerEvents(this, BeautyQuests.getInstance());
	}

	public void unload() {
		Bukkit.getPluginManager().unregisterAll(this);
	}

}
