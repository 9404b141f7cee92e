// Replacement for BeautyQuests' NPCGUI: the item an author clicks a point with.
package fr.skytasul.quests.gui.npc;

import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.utils.XMaterial;

public class NPCGUI {

	public static ItemStack validMove = ItemUtils.item(XMaterial.STICK, "Validate the point");

}
