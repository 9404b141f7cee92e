// Replacement for BeautyQuests' MythicMobs helper: sends a player the internal names of the mobs MythicMobs knows.
package fr.skytasul.quests.utils.compatibility.mobs;

import org.bukkit.entity.Player;

import fr.skytasul.quests.utils.Lang;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

public class MythicMobs {

	public static void sendMythicMobsList(Player p) {
		StringBuilder names = new StringBuilder("§a");
		for (MythicMob mob : io.lumine.xikage.mythicmobs.MythicMobs.inst().getMobManager().getMobTypes()) names.append(mob.getInternalName()).append("; ");
		p.sendMessage(Lang.MYTHICMOB_LIST.toString());
		p.sendMessage(names.toString());
	}

}
