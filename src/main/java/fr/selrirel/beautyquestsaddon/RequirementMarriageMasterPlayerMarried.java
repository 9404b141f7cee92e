/*
 * Makes a quest require the player to be married in MarriageMaster. test looks up the player's
 * data by UUID, and sendReason sends a language message when the check fails. The requirement
 * keeps no settings, so save and load have nothing to write or read.
 */
package fr.selrirel.beautyquestsaddon;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriageMasterPlugin;

import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.requirements.AbstractRequirement;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RequirementMarriageMasterPlayerMarried extends AbstractRequirement {
	/**
	 * Fetched from the plugin manager and cast each time an instance is built, including through
	 * clone; every test call reuses it.
	 */
	MarriageMasterPlugin mm = (MarriageMasterPlugin) Bukkit.getPluginManager().getPlugin("MarriageMaster");
	@Override
	public boolean test(Player p) {
		return mm.getPlayerData(p.getUniqueId()).isMarried();
	}

	@Override
	public void sendReason(Player p) {
		Language.REQUIREMENT_MARIAGEMASTERPLAYERMARRIED.sendmsg(p);
	}

	@Override
	public void save(ConfigurationSection datas) {
	}

	@Override
	public void load(ConfigurationSection savedDatas) {
	}

	@Override
	public void itemClick(QuestObjectClickEvent e) {
	}

	@Override
	public AbstractRequirement clone() {
		return new RequirementMarriageMasterPlayerMarried();
	}

}
