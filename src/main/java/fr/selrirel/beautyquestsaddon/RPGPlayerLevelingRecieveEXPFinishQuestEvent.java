/*
 * A Bukkit player event that carries an integer amount of experience. It uses one shared static
 * HandlerList, returned by both getHandlers and the static getHandlerList, as Bukkit expects of
 * custom events.
 */
package fr.selrirel.beautyquestsaddon;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class RPGPlayerLevelingRecieveEXPFinishQuestEvent extends PlayerEvent {
	
    private static final HandlerList handlers = new HandlerList();
    private int exp;

    public RPGPlayerLevelingRecieveEXPFinishQuestEvent(Player p, int exp) {
    	super(p);
    	this.exp = exp;
	}

    public int getExp() {
    	return exp;
	}
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
