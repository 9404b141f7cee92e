// Replacement for BeautyQuests' main class: its dependencies and the chat editors.
package fr.skytasul.quests;

import java.util.logging.Logger;

import org.bukkit.Bukkit;

import fr.skytasul.quests.editors.Editor;
import fr.skytasul.quests.utils.compatibility.DependenciesManager;

public class BeautyQuests extends org.bukkit.plugin.java.JavaPlugin {

	public static Logger logger = Logger.getLogger("BeautyQuests");
	private static BeautyQuests instance;

	public final DependenciesManager dependencies = new DependenciesManager();

	public BeautyQuests() {
		instance = this;
	}

	public static BeautyQuests getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new Editor.ChatListener(), this);
		Bukkit.getPluginManager().registerEvents(dependencies, this);
	}

}
