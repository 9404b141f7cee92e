package fr.selrirel.beautyquestsaddon.utils;

import org.bukkit.EntityEffect;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import fr.selrirel.beautyquestsaddon.totem.api.TotemNotifyAPI;

/**
 * Shows one player the totem-of-undying animation with a fake totem picked by custom model data
 * (or predicate), then gives back what the player held.
 */
public class TotemNotify {

	private final int customModelData;

	public TotemNotify(int customModelData) {
		this.customModelData = customModelData;
	}

	public void notifyPlayer(Player p) {
		// The off-hand item is saved first and put back right after the effect, so the fake totem
		// only lasts for the effect call.
		ItemStack held = p.getInventory().getItemInOffHand();
		p.getInventory().setItemInOffHand(TotemNotifyAPI.buildFakeTotem().buildFakeTotem(customModelData));
		p.playEffect(EntityEffect.TOTEM_RESURRECT);
		p.getInventory().setItemInOffHand(held);
	}

}
