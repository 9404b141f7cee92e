// Replacement for BeautyQuests' QuestObjectGUI: the editor of a quest's requirements or rewards.
package fr.skytasul.quests.gui.creation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.objects.QuestObjectCreator;

public class QuestObjectGUI<T extends QuestObject> {

	private final Player player;
	private final Map<T, ItemStack> objects = new LinkedHashMap<>();

	public QuestObjectGUI(Player player) {
		this.player = player;
	}

	/** The author picks a creator: a new object is made and its editor opens. */
	public T create(QuestObjectCreator<? extends T> creator) {
		T object = creator.newObject();
		ItemStack item = creator.getItem().clone();
		objects.put(object, item);
		object.itemClick(new QuestObjectClickEvent(player, this, item, ClickType.LEFT, true));
		return object;
	}

	/** The author clicks an object already there. */
	public void click(T object, ClickType click) {
		object.itemClick(new QuestObjectClickEvent(player, this, objects.get(object), click, false));
	}

	public void remove(QuestObject object) {
		objects.remove(object);
	}

	public void reopen() {
		player.getInventory().setOpen(this);
	}

	public List<T> getObjects() {
		return new ArrayList<>(objects.keySet());
	}

	public ItemStack getItem(T object) {
		return objects.get(object);
	}

}
