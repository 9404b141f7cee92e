/*
 * Quest reward that sets a live-compass track toward a saved location. The location is picked
 * in-game: the editor waits for the player to use the validation item and then stores where they
 * stand. save and load round-trip the location through Bukkit's location serialization under
 * "loc".
 */
package fr.selrirel.beautyquestsaddon;

import api.praya.livecompass.main.LiveCompassAPI;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.rewards.AbstractReward;
import fr.skytasul.quests.editors.WaitClick;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.npc.NPCGUI;
import fr.skytasul.quests.utils.Lang;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RewardCompass extends AbstractReward {

	private Location loc;

	public RewardCompass() {
	}

	public RewardCompass(Location loc) {
		this();
		this.loc = loc;
	}

	@Override
	public List<String> give(Player p) {
		LiveCompassAPI.getInstance().getPlayerManagerAPI().getPlayerTrackManagerAPI().setPlayerTrack(p, loc);
		// This reward returns no text.
		return null;
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("loc", loc.serialize());
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		// The map written by save is read back as a section.
		loc = Location.deserialize(savedDatas.getConfigurationSection("loc").getValues(false));
	}

	@Override
	public AbstractReward clone() {
		return new RewardCompass(this.loc);
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();

		Lang.MOVE_TELEPORT_POINT.send(p);
		// Cancelling while no point is set removes the reward from the GUI.
		new WaitClick(p, () -> {
			if (this.loc == null)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, NPCGUI.validMove.clone(), () -> {
			// The player's position at click time, including facing, becomes the compass target.
			this.loc = p.getLocation();
			ItemUtils.lore(e.getItem(), this.getLore());
			e.reopenGUI();
		}).enter();
	}

}
