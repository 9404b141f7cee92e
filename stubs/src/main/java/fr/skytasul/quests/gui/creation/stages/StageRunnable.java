// Replacement for BeautyQuests' StageRunnable: the action of a click on an item of a stage line.
package fr.skytasul.quests.gui.creation.stages;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface StageRunnable {

	void run(Player p, ItemStack item);

}
