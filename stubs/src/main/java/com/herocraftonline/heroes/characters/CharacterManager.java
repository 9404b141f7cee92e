// Stand-in for Heroes' CharacterManager: one hero per player, held in memory.
package com.herocraftonline.heroes.characters;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import com.herocraftonline.heroes.characters.classes.HeroClass;

public class CharacterManager {

	private final Map<UUID, Hero> heroes = new HashMap<>();
	private final HeroClass defaultClass;

	public CharacterManager(HeroClass defaultClass) {
		this.defaultClass = defaultClass;
	}

	public Hero getHero(Player player) {
		return heroes.computeIfAbsent(player.getUniqueId(), id -> new Hero(defaultClass));
	}
}
