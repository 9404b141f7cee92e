/*
 * Lets BeautyQuests quests target bosses from the BossMania plugin by implementing its MobFactory
 * interface. A boss is picked in a paged inventory that lists every boss from BossMania.api. The
 * choice is saved as the boss's key through getValue, and fromValue turns that key back into a
 * boss by looking it up again. getEntityType maps the boss's mob stats type to a Bukkit EntityType
 * by enum name, and the menu icons also use that mapping. onBossDeath listens for boss deaths and
 * passes on only those that a player killed, through callEvent.
 */
package fr.selrirel.beautyquestsaddon;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.gui.Inventories;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.templates.PagedGUI;
import fr.skytasul.quests.utils.XMaterial;

import it.dado997.BossMania.BossMania;
import it.dado997.BossMania.Events.BossDeathEvent;
import it.dado997.BossMania.Objects.Boss;
import it.dado997.BossMania.Objects.Stats.MobStats;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.DyeColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class BossManiaFactory implements MobFactory<Boss> {
	
	/**
	 * Built once per factory instance, and getFactoryItem returns this same object every time.
	 */
	private ItemStack item = ItemUtils.item(XMaterial.DRAGON_HEAD, "Chosse a BossMania");
	
	@Override
	public String getID() {
		return "BossMania";
	}

	@Override
	public ItemStack getFactoryItem() {
		return item;
	}

	@Override
	public void itemClick(Player p, Consumer<Boss> run) {

		// The boss list is read from BossMania.api each time the menu opens, and the anonymous GUI
		// keeps p so it can close the menu when a boss is clicked.
		new PagedGUI<Boss>("List of BossMania", DyeColor.PINK, BossMania.api.getBosses().get(), null, x -> x.getKey()) {
			
			@Override
			public ItemStack getItemStack(Boss object) {
				XMaterial mobItem;
				// If getEntityType or mobItem throws, for example because the type name has no
				// Bukkit constant, that boss gets a sponge icon and a warning instead of breaking
				// the whole menu.
				try {
					mobItem = XMaterial.mobItem(getEntityType(object));
				} catch (Exception ex) {
					mobItem = XMaterial.SPONGE;
					BeautyQuests.logger.warning("Unknow entity type for BossMania " + object.getKey());
					ex.printStackTrace();
				}
				return ItemUtils.item(mobItem, object.getKey());
			}
			
			@Override
			public void click(Boss existing, ItemStack item, ClickType clickType) {
				// The inventory closes before the callback runs, so the chosen boss is handed over
				// after the player has left the menu.
				Inventories.closeAndExit(p);
				run.accept(existing);
			}
		}.create(p);
	}

	@Override
	public Boss fromValue(String value) {
		// Inverse of getValue: a stored key is resolved again through BossMania's boss registry.
		return BossMania.api.getBosses().find(value);
	}

	@Override
	public String getValue(Boss data) {
		return data.getKey();
	}

	@Override
	public String getName(Boss data) {
		return data.getDisplayName();
	}

	@Override
	public EntityType getEntityType(Boss data) {
		// Converts by constant name, so a stats type named ZOMBIE becomes EntityType.ZOMBIE, and a
		// name Bukkit lacks makes valueOf throw IllegalArgumentException.
		return EntityType.valueOf(data.getStatsManager().getMobStats().getEntityType().name());
	}

	@Override
	public List<String> getDescriptiveLore(Boss data) {
		MobStats ms  = data.getStatsManager().getMobStats();
		return Arrays.asList(new String[] {
				"Health: " + ms.getHealth(),
				"Damage: " + ms.getDamage(),
				"FollowRange: " + ms.getFollowRange(),
				"MovementSpeed: " + ms.getMovementSpeed(),
				"KnockbackResistance: " + ms.getKnockbackResistance()	
		});
	}

	@EventHandler
	public void onBossDeath(BossDeathEvent e) {
		Player killer = null;
		Entity killerEntity = e.getLivingEntity().getKiller();
		
		// Deaths with no killer recorded are ignored.
		if (killerEntity == null) return;
		
		// Only a PLAYER killer is forwarded, and every other killer type falls to default and does
		// nothing.
		switch(killerEntity.getType()) {
		case PLAYER:
			killer = (Player) killerEntity;
			
			callEvent(e, e.getActiveBoss().getType(), e.getLivingEntity(), killer);
			
			break;
		default:
			break;
		
		}
	}
}
