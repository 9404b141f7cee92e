// Stand-in for the server's start: enables BeautyQuests, a stand-in for each plug-in the addon names, then the addon from its plugin.yml.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import fr.skytasul.quests.BeautyQuests;
import fr.skytasul.quests.api.QuestsAPI;
import fr.skytasul.quests.api.mobs.MobFactory;
import fr.skytasul.quests.api.stages.AbstractStage;
import fr.skytasul.quests.api.stages.StageType;
import fr.skytasul.quests.structure.Quest;
import fr.skytasul.quests.structure.QuestBranch;
import me.clip.placeholderapi.PlaceholderAPI;

public class Start {

	/** The stand-in plug-ins whose main class the addon reaches, the first the class path holds of each; every other name gets a plain plug-in. */
	private static final Map<String, String> MAIN_CLASSES = new HashMap<>();
	static {
		MAIN_CLASSES.put("MythicMobs", "io.lumine.xikage.mythicmobs.MythicMobs,io.lumine.mythic.bukkit.MythicBukkit");
		MAIN_CLASSES.put("MMOCore", "net.Indyuce.mmocore.MMOCore");
		MAIN_CLASSES.put("Heroes", "com.herocraftonline.heroes.Heroes");
		MAIN_CLASSES.put("ASkyBlock", "com.wasteofplastic.askyblock.ASkyBlock");
		MAIN_CLASSES.put("MarriageMaster", "at.pcgamingfreaks.MarriageMaster.Bukkit.MarriageMaster");
		MAIN_CLASSES.put("Guilds", "me.glaremasters.guilds.Guilds");
		MAIN_CLASSES.put("BossMania", "it.dado997.BossMania.BossMania");
		MAIN_CLASSES.put("CraftRPGCore", "com.blutkrone.craftrpgcore.CraftRPGCore");
	}

	public static void main(String[] args) throws IOException {
		File dataFolder = new File(System.getProperty("server.dir", "target/server"));
		Plugin addon = boot(dataFolder);
		System.out.println("Enabled " + addon.getName() + " " + addon.getDescription().getVersion() + " on Bukkit " + Bukkit.getBukkitVersion());
		System.out.println("Stage types:");
		for (StageType<?> type : QuestsAPI.getStages().getTypes()) System.out.println("  " + type.id + " -> " + type.clazz.getSimpleName());
		System.out.println("Requirements:");
		QuestsAPI.getRequirements().getCreators().forEach(creator -> System.out.println("  " + creator.getID() + " -> " + creator.getSerializableClass().getSimpleName()));
		System.out.println("Rewards:");
		QuestsAPI.getRewards().getCreators().forEach(creator -> System.out.println("  " + creator.getID() + " -> " + creator.getSerializableClass().getSimpleName()));
		System.out.println("Mob factories:");
		for (MobFactory<?> factory : QuestsAPI.getMobFactories()) System.out.println("  " + factory.getID() + " -> " + factory.getClass().getSimpleName());
		System.out.println("Placeholder expansions: " + PlaceholderAPI.getExpansions().keySet());
		if (args.length == 0) return;
		QuestsAPI.getQuests().load(new File(args[0]));
		for (Quest quest : QuestsAPI.getQuests().getQuests()) {
			System.out.println("Quest " + quest.getID() + ": " + quest.getName());
			quest.getRequirements().forEach(requirement -> System.out.println("  requirement " + requirement.getName()));
			quest.getEndRewards().forEach(reward -> System.out.println("  end reward " + reward.getName()));
			for (QuestBranch branch : quest.getBranchesManager().getBranches())
				for (AbstractStage stage : branch.getRegularStages()) System.out.println("  branch " + branch.getID() + " stage " + stage.getType().id);
		}
	}

	/** Starts the server as it starts: BeautyQuests, the plug-ins the addon names in plugin.yml, then the addon. */
	public static Plugin boot(File dataFolder) throws IOException {
		String hide = System.getProperty("start.hide");
		ClassLoader loader = hide == null ? Start.class.getClassLoader() : new HidingClassLoader(hide.split(","), "fr.selrirel.");
		PluginDescriptionFile description;
		try (InputStream in = Start.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		enable(new BeautyQuests(), "BeautyQuests", dataFolder);
		// Each soft dependency gets a plug-in, a plain one if unmapped; a real server enables only
		// those installed.
		for (String name : description.getSoftDepend()) enable(create(MAIN_CLASSES.get(name), loader), name, dataFolder);
		JavaPlugin addon = create(description.getMain(), loader);
		addon.init(description, new File(dataFolder, description.getName()));
		Bukkit.getPluginManager().enablePlugin(addon);
		return addon;
	}

	private static JavaPlugin create(String mainClasses, ClassLoader loader) {
		if (mainClasses == null) return new JavaPlugin() {};
		ReflectiveOperationException failure = null;
		for (String mainClass : mainClasses.split(",")) {
			try {
				return (JavaPlugin) Class.forName(mainClass, true, loader).getConstructor().newInstance();
			}catch (ReflectiveOperationException ex) {
				failure = ex;
			}
		}
		throw new IllegalStateException("Cannot create " + mainClasses, failure);
	}

	private static void enable(JavaPlugin plugin, String name, File dataFolder) {
		plugin.init(new PluginDescriptionFile(name, "1.0", plugin.getClass().getName()), new File(dataFolder, name));
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	/** A plug-in's class loader on a server without the classes whose names begin with one of hidden: it defines those that begin with one of own itself, so they cannot load the hidden ones. */
	public static class HidingClassLoader extends ClassLoader {

		private final String[] hidden;
		private final String[] own;

		public HidingClassLoader(String[] hidden, String... own) {
			super(Start.class.getClassLoader());
			this.hidden = hidden;
			this.own = own;
		}

		private static boolean begins(String name, String[] prefixes) {
			for (String prefix : prefixes) if (name.startsWith(prefix)) return true;
			return false;
		}

		@Override
		protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (begins(name, hidden)) throw new ClassNotFoundException(name);
			if (!begins(name, own)) return super.loadClass(name, resolve);
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			try {
				byte[] code = Files.readAllBytes(Paths.get(getParent().getResource(name.replace('.', '/') + ".class").toURI()));
				return defineClass(name, code, 0, code.length);
			}catch (IOException | URISyntaxException ex) {
				throw new ClassNotFoundException(name, ex);
			}
		}
	}

}
