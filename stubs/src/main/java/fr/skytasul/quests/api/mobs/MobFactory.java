// Replacement for BeautyQuests' MobFactory: a kind of mob a quest can name, picked, saved and counted on death.
package fr.skytasul.quests.api.mobs;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

import fr.skytasul.quests.api.events.BQMobDeathEvent;

public interface MobFactory<T> extends Listener {

	String getID();

	ItemStack getFactoryItem();

	void itemClick(Player p, Consumer<T> run);

	T fromValue(String value);

	String getValue(T data);

	String getName(T data);

	EntityType getEntityType(T data);

	default List<String> getDescriptiveLore(T data) {
		return Collections.emptyList();
	}

	/** Tells BeautyQuests that a player killed a mob of this factory. */
	default void callEvent(Event originalEvent, T pluginMob, Entity entity, Player player) {
		Bukkit.getPluginManager().callEvent(new BQMobDeathEvent(this, pluginMob, entity, player, originalEvent));
	}

}
