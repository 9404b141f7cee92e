// Stand-in for Heroes' main plug-in class: holds the character manager.
package com.herocraftonline.heroes;

import org.bukkit.plugin.java.JavaPlugin;

import com.herocraftonline.heroes.characters.CharacterManager;
import com.herocraftonline.heroes.characters.classes.HeroClass;

public class Heroes extends JavaPlugin {

	private final CharacterManager characterManager = new CharacterManager(new HeroClass("Default"));

	public CharacterManager getCharacterManager() {
		return characterManager;
	}
}
