// Replacement for BeautyQuests' DependenciesManager: runs an entry's callback once one of its plug-ins is enabled.
package fr.skytasul.quests.utils.compatibility;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;

public class DependenciesManager implements Listener {

	private final List<BQDependency> dependencies = new ArrayList<>();

	public void addDependency(BQDependency dependency) {
		dependencies.add(dependency);
		dependency.testCompatibility();
	}

	@EventHandler
	public void onPluginEnable(PluginEnableEvent e) {
		for (BQDependency dependency : dependencies)
			if (dependency.pluginNames.contains(e.getPlugin().getName())) dependency.testCompatibility();
	}

	public static class BQDependency {

		private final List<String> pluginNames = new ArrayList<>();
		private final Runnable initialize;
		private boolean enabled;

		public BQDependency(String pluginName) {
			this(pluginName, null);
		}

		public BQDependency(String pluginName, Runnable initialize) {
			pluginNames.add(pluginName);
			this.initialize = initialize;
		}

		public BQDependency addPluginName(String name) {
			pluginNames.add(name);
			return this;
		}

		/** Looks each name up exactly, as the server does; the callback runs the first time one is enabled. */
		public boolean testCompatibility() {
			if (enabled) return true;
			if (pluginNames.stream().noneMatch(Bukkit.getPluginManager()::isPluginEnabled)) return false;
			enabled = true;
			if (initialize != null) initialize.run();
			return true;
		}

	}

}
