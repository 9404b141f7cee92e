// Replacement for BeautyQuests' Line: the row of items of one stage in the stages editor.
package fr.skytasul.quests.gui.creation.stages;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class Line {

	private final StagesGUI gui;
	private final Map<Integer, ItemStack> items = new HashMap<>();

	public Line(StagesGUI gui) {
		this.gui = gui;
	}

	public StagesGUI getGUI() {
		return gui;
	}

	public void setItem(int slot, ItemStack item, StageRunnable click) {
		items.put(slot, item);
	}

	public void editItem(int slot, ItemStack item) {
		items.put(slot, item);
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

}
