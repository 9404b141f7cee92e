/*
 * Lets BeautyQuests quests target mob definitions from the EliteMobs plugin (EliteMobProperties)
 * by implementing its MobFactory interface. A definition is chosen in a paged inventory built over
 * the static eliteMobData collection. The choice is saved as its name, and fromValue scans that
 * same collection for a case-insensitive match. The name is also used as the display name.
 * onEliteMobDeath finds the properties for the dead mob's Bukkit entity type and, when a player
 * killed it, hands them to callEvent.
 */
package fr.selrirel.beautyquestsaddon;

import com.magmaguy.elitemobs.api.EliteMobDeathEvent;
import com.magmaguy.elitemobs.mobconstructor.EliteMobEntity;
import com.magmaguy.elitemobs.mobconstructor.mobdata.aggressivemobs.EliteMobProperties;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.gui.Inventories;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.templates.PagedGUI;
import fr.skytasul.quests.utils.XMaterial;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.DyeColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class EliteMobsFactory implements MobFactory<EliteMobProperties> {
	@Override
	public String getID() {
		return "EliteMobs";
	}
	
	/**
	 * Built once per instance, and getFactoryItem returns this same object every time.
	 */
	private ItemStack item = ItemUtils.item(XMaterial.ZOMBIE_HEAD, "Chosse an EliteMobs");

	@Override
	public ItemStack getFactoryItem() {
		return item;
	}
	
	@Override
	public void itemClick(Player p, Consumer<EliteMobProperties> run) {
		
		new PagedGUI<EliteMobProperties>("List of EliteMobs", DyeColor.PINK, EliteMobProperties.eliteMobData, null, x -> x.getName()) {
			
			@Override
			public ItemStack getItemStack(EliteMobProperties object) {
				XMaterial mobItem;
				// If the icon lookup throws, the entry shows a sponge and a warning is logged, so
				// the rest of the menu still renders.
				try {
					mobItem = XMaterial.mobItem(getEntityType(object));
				} catch (Exception ex) {
					mobItem = XMaterial.SPONGE;
					BeautyQuests.logger.warning("Unknow entity type for EliteMobs " + object.getName());
					ex.printStackTrace();
				}
				return ItemUtils.item(mobItem, object.getName());
			}
			
			@Override
			public void click(EliteMobProperties existing, ItemStack item, ClickType clickType) {
				// The menu closes first, and then the selected properties go to the caller's
				// callback.
				Inventories.closeAndExit(p);
				run.accept(existing);
			}
		}.create(p);
		
	}

	@Override
	public EliteMobProperties fromValue(String value) {
		// Linear scan where the first match wins; a stored value "ZOMBIE" matches an entry named
		// "Zombie". Returns null when no name matches.
		for (EliteMobProperties emp : EliteMobProperties.eliteMobData) {
			if(emp.getName().equalsIgnoreCase(value)) 
				return emp;
		}
		return null;
	}

	@Override
	public String getValue(EliteMobProperties data) {
		return data.getName();
	}

	@Override
	public String getName(EliteMobProperties data) {
		return data.getName();
	}

	@Override
	public EntityType getEntityType(EliteMobProperties data) {
		return data.getEntityType();
	}

	/**
	 * Takes a live EliteMobEntity rather than properties, and builds two lore lines from its
	 * getHealth and getTier values.
	 */
	public List<String> getDescriptiveLore(EliteMobEntity data) {
		return Arrays.asList(new String[] {
				"Base Health: " + data.getHealth(),
				"Base Tier: " + data.getTier()
		});
	}

	@EventHandler
	public void onEliteMobDeath(EliteMobDeathEvent e) {
		EliteMobEntity en = e.getEliteMobEntity();
		Player killer = en.getLivingEntity().getKiller();
		// Properties are found by the dead entity's Bukkit type, not by the mob's name, so every
		// mob of one type maps to the same entry.
		EliteMobProperties eliteMobProperties = EliteMobProperties.getPluginData(en.getLivingEntity().getType());
		
		// Deaths without a player killer are not forwarded.
		if(killer != null) {			
			callEvent(e, eliteMobProperties, en.getLivingEntity(), en.getLivingEntity().getKiller());
		}
	}
}
