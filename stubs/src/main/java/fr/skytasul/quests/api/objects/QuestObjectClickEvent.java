// Replacement for BeautyQuests' QuestObjectClickEvent: the click of an author on a requirement or reward in the editor.
package fr.skytasul.quests.api.objects;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.gui.creation.QuestObjectGUI;

public class QuestObjectClickEvent {

	private final Player player;
	private final QuestObjectGUI<? extends QuestObject> gui;
	private final ItemStack item;
	private final boolean inCreation;

	public QuestObjectClickEvent(Player player, QuestObjectGUI<? extends QuestObject> gui, ItemStack item, boolean inCreation) {
		this.player = player;
		this.gui = gui;
		this.item = item;
		this.inCreation = inCreation;
	}

	public Player getPlayer() {
		return player;
	}

	public QuestObjectGUI<? extends QuestObject> getGUI() {
		return gui;
	}

	public ItemStack getItem() {
		return item;
	}

	public boolean isInCreation() {
		return inCreation;
	}

	public void reopenGUI() {
		gui.reopen();
	}

}
