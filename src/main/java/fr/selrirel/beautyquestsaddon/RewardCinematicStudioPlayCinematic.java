/*
 * Quest reward that starts a named cinematic for the player through the cinematic API. The name
 * comes from a chat text editor and is stored under the "cinematic" key. It is also returned from
 * give as the reward's text and shown in the item lore.
 */
package fr.selrirel.beautyquestsaddon;

import ect.craterhater.api.CinematicStudioAPI;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.Lang;
import fr.skytasul.quests.utils.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RewardCinematicStudioPlayCinematic extends AbstractReward {

	public String cinematic;

	/** Used by BQ */
	public RewardCinematicStudioPlayCinematic() {
	}

	/** Create a reward that plays the given cinematic */
	public RewardCinematicStudioPlayCinematic(String cinematic) {
		this();
		this.cinematic = cinematic;
	}

	@Override
	public List<String> give(Player p) {
		CinematicStudioAPI.playCutscene(p, cinematic);
		// The cinematic name is the only entry in the list of what was given.
		return Arrays.asList(cinematic);
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("cinematic", cinematic);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		cinematic = savedDatas.getString("cinematic");
	}

	@Override
	public String getDescription(Player p) {
		return cinematic;
	}

	@Override
	public String[] getLore() {
		return new String[] { "§8> §7" + cinematic, Lang.Remove.toString() };
	}

	@Override
	public AbstractReward clone() {
		return new RewardCinematicStudioPlayCinematic(cinematic);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Utils.sendMessage(p, Lang.XP_GAIN.toString());
		new TextEditor<String>(p, () -> {
			// Cancelling while the name is null or empty removes the reward from the GUI, so a
			// reward with no cutscene is not kept.
			if (cinematic == null || cinematic.isEmpty())
				e.getGUI().remove(this);
			e.reopenGUI();
		}, (name) -> {
			cinematic = name;
			e.reopenGUI();
			// The lore is rebuilt from getLore, so it shows the new name followed by the remove
			// hint.
			ItemUtils.lore(e.getItem(), getLore());
		}).enter();
	}

}
