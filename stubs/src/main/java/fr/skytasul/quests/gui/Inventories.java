// Replacement for BeautyQuests' Inventories: closes what the player has open.
package fr.skytasul.quests.gui;

import org.bukkit.entity.Player;

import fr.skytasul.quests.editors.Editor;

public class Inventories {

	public static void closeAndExit(Player p) {
		p.closeInventory();
		Editor.leave(p);
	}

}
