package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.gui.Inventories;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.templates.PagedGUI;
import fr.skytasul.quests.utils.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.api.bukkit.events.MythicMobDeathEvent;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.util.function.Consumer;

import org.bukkit.DyeColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Mob factory for MythicMobs 4 mob types, stored by internal name and counted when a player kills
 * one.
 */
public class MythicMobsFactory implements MobFactory<MythicMob> {

	/**
	 * One item is built once and returned by every getFactoryItem call.
	 */
	private ItemStack item = ItemUtils.item(XMaterial.SPAWNER, "Choose a MythicMobs");

	@Override
	public String getID() {
		return "MythicMobs";
	}

	@Override
	public ItemStack getFactoryItem() {
		return item;
	}

	@Override
	public void itemClick(Player p, Consumer<MythicMob> run) {

		// Mob types are listed by internal name; picking one closes the menu and passes it to the
		// caller.
		new PagedGUI<MythicMob>("List of MythicMobs", DyeColor.PINK, MythicMobs.inst().getMobManager().getMobTypes(), null, x -> x.getInternalName()) {

			@Override
			public ItemStack getItemStack(MythicMob object) {
				XMaterial mobItem;
				// A mob whose entity type has no Bukkit constant or mob item is shown as a sponge,
				// so one bad mob cannot break the whole list.
				try {
					mobItem = XMaterial.mobItem(getEntityType(object));
				} catch (Exception ex) {
					mobItem = XMaterial.SPONGE;
					BeautyQuests.logger.warning("Unknown entity type for MythicMobs " + object.getInternalName());
					ex.printStackTrace();
				}
				return ItemUtils.item(mobItem, object.getInternalName());
			}

			@Override
			public void click(MythicMob existing, ItemStack item, ClickType clickType) {
				// The menu is closed before the chosen mob is handed on, so run starts with this
				// menu already gone.
				Inventories.closeAndExit(p);
				run.accept(existing);
			}
		}.create(p);
	}

	@Override
	public MythicMob fromValue(String value) {
		// Looks the mob type up by the internal name from getValue; an unknown name gives null.
		return MythicMobs.inst().getMobManager().getMythicMob(value);
	}

	@Override
	public String getValue(MythicMob data) {
		// getValue and fromValue round-trip through the internal name, so a stored mob resolves
		// only while a mob type with that name exists.
		return data.getInternalName();
	}

	@Override
	public String getName(MythicMob data) {
		// A mob without a display name is shown by its internal name.
		return data.getDisplayName() == null ? data.getInternalName() : data.getDisplayName();
	}

	@Override
	public EntityType getEntityType(MythicMob data) {
		// MythicMobs names the entity type in its own config, so a name with no Bukkit constant
		// makes valueOf throw IllegalArgumentException.
		return EntityType.valueOf(data.getEntityType().toUpperCase());
	}

	@EventHandler
	public void onMythicMobDeath(MythicMobDeathEvent e) {
		// Only a player killer counts towards a quest; deaths with no killer or another killer are
		// ignored.
		if (e.getKiller() instanceof Player) {
			callEvent(e, e.getMobType(), e.getEntity(), (Player) e.getKiller());
		}
	}
}
