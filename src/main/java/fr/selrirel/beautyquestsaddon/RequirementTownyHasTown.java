/*
 * Quest requirement that passes only when the player is a Towny resident who belongs to a town. It
 * has no stored state, so itemClick does nothing and clone returns a fresh instance.
 */
package fr.selrirel.beautyquestsaddon;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Resident;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;

import org.bukkit.entity.Player;

public class RequirementTownyHasTown extends AbstractRequirement{
	
	public RequirementTownyHasTown() {
		this(0);
	}
	
	public RequirementTownyHasTown(double target) {}
	
	@Override
	public boolean test(Player p) {
		try {
        // Residents are looked up by player name. An unregistered name throws
        // NotRegisteredException, whose stack trace is printed before the method falls through to
        // false.
        Resident resident = TownyAPI.getInstance().getDataSource().getResident(p.getName());
        	if(resident.hasTown()) {
        		return true;
        	}
		} catch (NotRegisteredException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_TOWNYHASTOWN.sendmsg(p);
	}	
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {}

	@Override
	public AbstractRequirement clone() {
		return new RequirementTownyHasTown();
	}

}
