// Replacement for BeautyQuests' MythicMobs 5 helper: sends a player the internal names of the mobs MythicMobs 5 knows.
package fr.skytasul.quests.utils.compatibility.mobs;

import fr.skytasul.quests.utils.Lang;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;

import org.bukkit.entity.Player;

public class MythicMobs5 {

	public static void sendMythicMobsList(Player p) {
		StringBuilder names = new StringBuilder("§a");
		for (MythicMob mob : MythicBukkit.inst().getMobManager().getMobTypes()) {
			names.append(mob.getInternalName()).append("; ");
		}
		p.sendMessage(Lang.MYTHICMOB_LIST.toString());
		p.sendMessage(names.toString());
	}
}
