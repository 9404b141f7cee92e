// Replacement for BeautyQuests' QuestObject: what requirements and rewards share (creator, saving, editor click).
package fr.skytasul.quests.api.objects;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import fr.skytasul.quests.utils.Lang;

public abstract class QuestObject implements Cloneable {

	private QuestObjectCreator<?> creator;

	void setCreator(QuestObjectCreator<?> creator) {
		this.creator = creator;
	}

	public String getName() {
		return creator == null ? getClass().getSimpleName() : creator.getID();
	}

	public String getDescription(Player p) {
		return null;
	}

	public String[] getLore() {
		return new String[] { "", Lang.Remove.toString() };
	}

	/** Saves through the map form, so a class that writes either form keeps its values. */
	public void save(ConfigurationSection section) {
		Map<String, Object> datas = new HashMap<>();
		save(datas);
		datas.forEach(section::set);
	}

	public void load(ConfigurationSection section) {
		load(section.getValues(false));
	}

	protected void save(Map<String, Object> datas) {
	}

	protected void load(Map<String, Object> savedDatas) {
	}

	@Override
	public abstract QuestObject clone();

	public abstract void itemClick(QuestObjectClickEvent e);

}
