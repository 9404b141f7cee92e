// Replacement for BeautyQuests' QuestObjectCreator: an id, a class, an icon and a way to make a new one.
package fr.skytasul.quests.api.objects;

import java.util.function.Supplier;

import org.bukkit.inventory.ItemStack;

public class QuestObjectCreator<T extends QuestObject> {

	private final String id;
	private final Class<? extends T> clazz;
	private final ItemStack item;
	private final Supplier<? extends T> newObjectSupplier;

	public QuestObjectCreator(String id, Class<? extends T> clazz, ItemStack item, Supplier<? extends T> newObjectSupplier) {
		this.id = id;
		this.clazz = clazz;
		this.item = item;
		this.newObjectSupplier = newObjectSupplier;
	}

	public String getID() {
		return id;
	}

	public Class<? extends T> getSerializableClass() {
		return clazz;
	}

	public ItemStack getItem() {
		return item;
	}

	public T newObject() {
		T object = newObjectSupplier.get();
		object.setCreator(this);
		return object;
	}

}
