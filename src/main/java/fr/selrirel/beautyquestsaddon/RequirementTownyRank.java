/*
 * Quest requirement that passes only when the player's Towny resident record holds a stored town
 * rank. The rank is set through a chat text editor opened from the quest GUI, saved under the
 * "rank" key and copied by clone. test looks the resident up by player name on every call.
 */
package fr.selrirel.beautyquestsaddon;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;
import fr.skytasul.quests.editors.TextEditor;
import fr.skytasul.quests.gui.ItemUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RequirementTownyRank extends AbstractRequirement {

	/**
	 * Null until the editor or load sets it; the editor's cancel path uses null to drop a
	 * requirement that was never configured.
	 */
	private String rank;

	public RequirementTownyRank() {
		this(0);
	}

	public RequirementTownyRank(double target) {
	}

	@Override
	public boolean test(Player p) {
		try {
			Resident resident = TownyAPI.getInstance().getDataSource().getResident(p.getName());
			return resident.hasTownRank(rank);
		} catch (NotRegisteredException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_TOWNYHASRANK.sendmsg(p);
	}

	@Override
	public void save(ConfigurationSection datas) {
		datas.set("rank", rank);
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
		rank = savedDatas.getString("rank");
	}

	@Override
	public AbstractRequirement clone() {
		RequirementTownyRank copy = new RequirementTownyRank();
		copy.rank = rank;
		return copy;
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
		Player p = e.getPlayer();
		Language.EDITOR_TOWNYHASRANK.sendmsg(p);
		new TextEditor<String>(p, () -> {
			if (rank == null)
				e.getGUI().remove(this);
			e.reopenGUI();
		}, (name) -> {
			rank = name;
			e.reopenGUI();
			ItemUtils.lore(e.getItem(), name);
		}).enter();
	}

}
