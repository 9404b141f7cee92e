// Replacement for BeautyQuests' QuestObjectGUI: the editor of a quest's requirements or rewards.
package fr.skytasul.quests.gui.creation;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.objects.QuestObject;
import fr.skytasul.quests.api.objects.QuestObjectClickEvent;
import fr.skytasul.quests.api.objects.QuestObjectCreator;

public class QuestObjectGUI<T extends QuestObject> {

	private final Player player;

	public QuestObjectGUI(Player player) {
		this.player = player;
	}

	/** The author picks a creator: a new object is made and its editor opens. */
	public T create(QuestObjectCreator<? extends T> creator) {
		T object = creator.newObject();
		ItemStack item = creator.getItem().clone();
		object.itemClick(new QuestObjectClickEvent(player, this, item, true));
		return object;
	}

	public void remove(QuestObject object) {
	}

	public void reopen() {
		player.getInventory().setOpen(this);
	}

}
