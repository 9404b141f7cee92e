// Stand-in for CraftRPGCore's CraftPlayerWrapper: a player known to the core, with level, experience, mana and shield.
package com.blutkrone.craftrpgcore.CraftWrapper.Entity;

import com.blutkrone.AbstractRPGCore.Entity.LivingEntity;
import com.blutkrone.AbstractRPGCore.Entity.PlayerEntity;
import com.blutkrone.AbstractRPGCore.Entity.Resource;

import org.bukkit.entity.Player;

public class CraftPlayerWrapper extends LivingEntity<CraftHandle<Player>> implements PlayerEntity {

	private int level;
	private double experience;
	private final Resource mana = new Resource(0, 0);
	private final Resource shield = new Resource(0, 0);

	public CraftPlayerWrapper(Player player) {
		super(player.getUniqueId(), new CraftHandle<>(player));
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getExperience() {
		return experience;
	}

	@Override
	public void setExperience(double experience) {
		this.experience = experience;
	}

	public Resource getMana() {
		return mana;
	}

	public Resource getShield() {
		return shield;
	}
}
