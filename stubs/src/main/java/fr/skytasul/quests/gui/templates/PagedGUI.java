// Replacement for BeautyQuests' PagedGUI: a list of objects shown as items, one picked by a click.
package fr.skytasul.quests.gui.templates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public abstract class PagedGUI<T> {

	protected final String name;
	protected final List<T> objects;
	protected final Function<T, String> searchName;
	private final List<ItemStack> items = new ArrayList<>();
	protected Player p;

	protected PagedGUI(String name, DyeColor color, Collection<T> objects, Consumer<List<T>> validate, Function<T, String> searchName) {
		this.name = name;
		this.objects = new ArrayList<>(objects);
		this.searchName = searchName;
	}

	public abstract ItemStack getItemStack(T object);

	public abstract void click(T existing, ItemStack item, ClickType clickType);

	public PagedGUI<T> create(Player p) {
		this.p = p;
		items.clear();
		for (T object : objects) items.add(getItemStack(object));
		p.getInventory().setOpen(this);
		return this;
	}

	/** The player clicks the object whose search name is given. */
	public void click(String objectName, ClickType clickType) {
		for (int i = 0; i < objects.size(); i++)
			if (searchName.apply(objects.get(i)).equals(objectName)) {
				click(objects.get(i), items.get(i), clickType);
				return;
			}
		throw new IllegalArgumentException("No object named " + objectName + " in " + name);
	}

}
