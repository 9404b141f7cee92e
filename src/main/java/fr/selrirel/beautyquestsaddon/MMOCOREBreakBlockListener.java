/*
 * Turns each uncancelled MMOCore custom block mine that has a player into a
 * BQMMOCOREBlockBreakEvent holding that one block.
 */
package fr.selrirel.beautyquestsaddon;

import java.util.Arrays;

import net.Indyuce.mmocore.api.event.CustomBlockMineEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class MMOCOREBreakBlockListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onBreak(CustomBlockMineEvent e) {
		// MONITOR runs after other priorities, so this check sees the final cancelled state.
		if (e.isCancelled()) return;
		if (e.getPlayer() == null) return;
		
		Bukkit.getPluginManager().callEvent(new BQMMOCOREBlockBreakEvent(e.getPlayer(),Arrays.asList(e.getBlock())));
	}
	
}
