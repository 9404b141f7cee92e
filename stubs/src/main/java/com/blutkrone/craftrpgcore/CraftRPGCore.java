// Stand-in for CraftRPGCore's main class: its internal core (with the entity and level modules) and the player wrappers.
package com.blutkrone.craftrpgcore;

import com.blutkrone.AbstractRPGCore.AbstractCore;
import com.blutkrone.AbstractRPGCore.Entity.LivingEntity;
import com.blutkrone.AbstractRPGCore.Module.Management.LevelModule;
import com.blutkrone.craftrpgcore.CraftWrapper.Entity.CraftPlayerWrapper;
import com.blutkrone.craftrpgcore.Creature.EntityModule;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftRPGCore extends JavaPlugin {

	private static CraftRPGCore plugin;

	private final AbstractCore internalCore = new AbstractCore();

	public CraftRPGCore() {
		plugin = this;
		internalCore.registerModule(new EntityModule());
		internalCore.registerModule(new LevelModule());
	}

	public static CraftRPGCore inst() {
		return plugin;
	}

	public AbstractCore getInternalCore() {
		return internalCore;
	}

	public static CraftPlayerWrapper wrapPlayer(Player player) {
		LivingEntity<?> entity = plugin.internalCore.getEntity(player.getUniqueId());
		return entity instanceof CraftPlayerWrapper ? (CraftPlayerWrapper) entity : null;
	}
}
