package fr.selrirel.beautyquestsaddon.totem.nms;

import fr.selrirel.beautyquestsaddon.totem.api.PredicateOrCustomModelData;
import fr.skytasul.quests.utils.XMaterial;

import org.bukkit.inventory.ItemStack;

/**
 * Used on servers up to 1.13. The number goes into the item's durability/data value, cast to
 * short, so values outside the short range wrap around.
 */
public class PredicateOrCustomModelData112AndBelow implements PredicateOrCustomModelData {

    @Override
    public ItemStack buildFakeTotem(int customModelData) {
        return new ItemStack(XMaterial.TOTEM_OF_UNDYING.parseMaterial(), 1, (short) customModelData);
    }

}
