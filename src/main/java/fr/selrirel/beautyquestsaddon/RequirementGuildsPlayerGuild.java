/*
 * A quest requirement that passes when the Guilds API returns a guild for the player. It keeps no
 * settings of its own, so save and load store nothing. clone therefore just builds a fresh
 * instance.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;

import java.util.Map;

import me.glaremasters.guilds.Guilds;
import me.glaremasters.guilds.api.GuildsAPI;
import me.glaremasters.guilds.guild.Guild;

import org.bukkit.entity.Player;

public class RequirementGuildsPlayerGuild extends AbstractRequirement {
	
	/**
	 * The API handle is looked up once for each instance, when the instance is constructed.
	 */
	GuildsAPI gapi = Guilds.getApi();
	
	public RequirementGuildsPlayerGuild() {
		this(0);
	}
	
	public RequirementGuildsPlayerGuild(double target) {}

	@Override
	public boolean test(Player p) {
		Guild g = this.gapi.getGuild(p);
		if(g!= null) return true;
		return false;
	}

	@Override
	public void sendReason(Player p) {}
	
	@Override
	protected void save(Map<String, Object> datas) {}
	 
	@Override
	protected void load(Map<String, Object> savedDatas) {}
	
	@Override
	public void itemClick(QuestObjectClickEvent e) {}

	@Override
	public AbstractRequirement clone() {
		return new RequirementGuildsPlayerGuild();
	}	
}
