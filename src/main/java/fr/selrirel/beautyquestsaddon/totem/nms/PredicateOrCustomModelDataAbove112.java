/*
 * Builds a totem of undying item that carries the given number as its CustomModelData, for servers
 * where ItemMeta has that field.
 */
package fr.selrirel.beautyquestsaddon.totem.nms;

import fr.selrirel.beautyquestsaddon.totem.api.PredicateOrCustomModelData;
import fr.skytasul.quests.utils.XMaterial;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Used on servers above 1.13. The number is set as CustomModelData through ItemMeta.
 */
public class PredicateOrCustomModelDataAbove112 implements PredicateOrCustomModelData {

    @Override
    public ItemStack buildFakeTotem(int customModelData) {
        final ItemStack fakeTotem =  XMaterial.TOTEM_OF_UNDYING.parseItem();
        final ItemMeta totemMeta = fakeTotem.getItemMeta();
        totemMeta.setCustomModelData(customModelData);
        // Bukkit's getItemMeta returns a copy, so without writing it back the CustomModelData
        // would not reach the item.
        fakeTotem.setItemMeta(totemMeta);
        return fakeTotem;
    }

}
