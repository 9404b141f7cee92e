package fr.selrirel.beautyquestsaddon.totem.api;

import org.bukkit.inventory.ItemStack;

/**
 * Builds a totem item whose look is picked by a number, so each server version can apply that
 * number its own way.
 */
public interface PredicateOrCustomModelData {
    
    /*
    * Parameter
    * @ int customModelData :
    *                             - For 1.11 (the first with a totem) to 1.13.2 is a item predicate
    *                             - For 1.14 and Above is a custom model data
    */
    ItemStack buildFakeTotem(int customModelData);

}
