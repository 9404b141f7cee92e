// Stand-in for Bukkit's EntityEffect.
package org.bukkit;

public enum EntityEffect {
	HURT, DEATH, TOTEM_RESURRECT
}
