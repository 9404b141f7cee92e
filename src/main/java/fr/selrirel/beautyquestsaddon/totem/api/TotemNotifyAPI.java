/*
 * Static entry point that hands out whichever totem builder Main.nms supplies for the running
 * server.
 */
package fr.selrirel.beautyquestsaddon.totem.api;

import fr.selrirel.beautyquestsaddon.Main;

public class TotemNotifyAPI {

    public static PredicateOrCustomModelData buildFakeTotem() {
        return Main.nms.getPredicateOrCustomModelData();
    }
}
