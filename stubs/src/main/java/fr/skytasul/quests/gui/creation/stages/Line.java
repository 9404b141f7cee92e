// Replacement for BeautyQuests' Line: the row of items of one stage in the stages editor, with their click actions.
package fr.skytasul.quests.gui.creation.stages;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Line {

	private final StagesGUI gui;
	private final Map<Integer, ItemStack> items = new HashMap<>();
	private final Map<Integer, StageRunnable> runnables = new HashMap<>();

	public Line(StagesGUI gui) {
		this.gui = gui;
	}

	public StagesGUI getGUI() {
		return gui;
	}

	public void setItem(int slot, ItemStack item, StageRunnable click) {
		items.put(slot, item);
		runnables.put(slot, click);
	}

	public void editItem(int slot, ItemStack item) {
		items.put(slot, item);
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void removeItem(int slot) {
		items.remove(slot);
		runnables.remove(slot);
	}

	/** The author clicks the item in this slot. */
	public void click(int slot, Player p) {
		StageRunnable runnable = runnables.get(slot);
		if (runnable == null) throw new IllegalArgumentException("No item to click in slot " + slot);
		runnable.run(p, items.get(slot));
	}

}
