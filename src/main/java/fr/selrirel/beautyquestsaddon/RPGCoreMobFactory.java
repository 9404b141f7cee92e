/*
 * Lets BeautyQuests use CraftRPGCore entity templates as mob types and counts kills of RPGCore
 * mobs. Templates are stored as their entityId, and fromValue looks them up again in the template
 * map of the core's EntityModule. The picker GUI lists every template in that module. The death
 * handler keeps only kills where a player, directly or through summons, kills a mob whose summoner
 * chain does not lead back to a player. It then reports the kill through the inherited callEvent.
 */
package fr.selrirel.beautyquestsaddon;

import com.blutkrone.AbstractRPGCore.AbstractCore;
import com.blutkrone.AbstractRPGCore.Entity.IEntityOrigin;
import com.blutkrone.AbstractRPGCore.Entity.PlayerEntity;
import com.blutkrone.craftrpgcore.CraftRPGCore;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftLivingWrapper;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;
import com.blutkrone.craftrpgcore.Creature.EntityModule;
import com.blutkrone.craftrpgcore.Creature.template.EntityTemplate;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.gui.ItemUtils;
import fr.skytasul.quests.gui.templates.PagedGUI;
import fr.skytasul.quests.utils.XMaterial;

import java.util.function.Consumer;

import org.bukkit.DyeColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class RPGCoreMobFactory implements MobFactory<EntityTemplate>{

	@Override
	public String getID() {
		return "rpgcoremobs";
	}

	/**
	 * Built once per factory instance, so every getFactoryItem call returns this same ItemStack.
	 */
	private ItemStack item = ItemUtils.item(XMaterial.BLAZE_POWDER, "RPGCore Mobs");
	
	@Override
	public ItemStack getFactoryItem() {
		return item;
	}

	@Override
	public EntityTemplate fromValue(String value) {
		// Reverses getValue: the stored entityId is the key into the EntityModule template map.
		return AbstractCore.inst().getModule(EntityModule.class, true).getTemplate().get(value);
	}

	@Override
	public EntityType getEntityType(EntityTemplate data) {
		return data.base_type.getBaseType();
	}

	@Override
	public String getName(EntityTemplate data) {
		return data.displayname;
	}

	@Override
	public String getValue(EntityTemplate data) {
		return data.entityId;
	}

	@Override
	public void itemClick(Player p, Consumer<EntityTemplate> run) {
		// Clicking any entry hands that template to run, whatever the click type.
		new PagedGUI<EntityTemplate>("List of RPGCore Mobs", DyeColor.PINK, AbstractCore.inst().getModule(EntityModule.class, true).getTemplate().values(), null, x -> x.displayname) {
			
			@Override
			public ItemStack getItemStack(EntityTemplate object) {
				XMaterial mobItem;
				// mobItem can throw for a base type it has no item for. A sponge then stands in
				// and a warning is logged, so one odd template does not break the whole page.
				try {
					mobItem = XMaterial.mobItem(getEntityType(object));
				}catch (Exception e1) {
					mobItem = XMaterial.SPONGE;
					BeautyQuests.logger.warning("Unknow entity type for " + "RPGCore Mob" + object.base_type.getBaseType());
					e1.printStackTrace();
				}
				return ItemUtils.item(mobItem, object.displayname);
			}
			
			@Override
			public void click(EntityTemplate existing, ItemStack item, ClickType clickType) {
				run.accept(existing);    						
			}
		}.create(p);
		
	}
	
	@EventHandler
	public void onRpgCoreMobDeath(EntityDeathEvent e){
		LivingEntity en = e.getEntity();
		// Entities that RPGCore has not registered by UUID are ignored.
		if (CraftRPGCore.inst().getInternalCore().isRegistered(en.getUniqueId())) {
			Player player;
			com.blutkrone.AbstractRPGCore.Entity.LivingEntity<?> killed = CraftRPGCore.inst().getInternalCore().getEntity(en.getUniqueId()),
					killer;
			// With no recorded last damage there is no attacker to credit, so the kill is not
			// counted.
			if (killed.lastDamageTaken == null) return;
			// follow summoners up to the original entity
			com.blutkrone.AbstractRPGCore.Entity.LivingEntity<?> killed_parent = killed;
			while (killed_parent.getOriginSource() instanceof IEntityOrigin.SummonerOrigin) killed_parent = (com.blutkrone.AbstractRPGCore.Entity.LivingEntity<?>) ((IEntityOrigin.SummonerOrigin) killed_parent.getOriginSource()).getOrigin();
			// The victim is followed up its summoner chain. If the root is a player, nothing is
			// reported. For example, a creature summoned by a player does not count as a mob kill.
			if (killed_parent instanceof PlayerEntity) return;
			killer = killed.lastDamageTaken.attacker;
			if (killer == null) return;
			while (killer.getOriginSource() instanceof IEntityOrigin.SummonerOrigin) killer = (com.blutkrone.AbstractRPGCore.Entity.LivingEntity<?>) ((IEntityOrigin.SummonerOrigin) killer.getOriginSource()).getOrigin();
			if (!(killer instanceof CraftPlayerWrapper)) return;
			if (!(killed instanceof CraftLivingWrapper)) return;
			// The template comes from the slain wrapper itself, not its root summoner, so a
			// summoned mob counts as its own template.
			EntityTemplate slain_type = ((CraftLivingWrapper)killed).entity_template;
			if (slain_type == null) return;
			if (!(((CraftPlayerWrapper)killer).getHandle().getHandle() instanceof Player)) return;
			player = (Player) ((CraftPlayerWrapper)killer).getHandle().getHandle();
			// The template is fetched again from the module by its entityId. The object passed on
			// is then the one fromValue would return for the stored value.
			callEvent(e, AbstractCore.inst().getModule(EntityModule.class, true).getTemplate().get(slain_type.entityId), en, player);
		}
	}	

}
