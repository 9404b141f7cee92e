// Stand-in for Bukkit's plug-in manager: plug-ins by exact name, listeners found by reflection.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private static final Logger LOGGER = Logger.getLogger("Server");

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Registration> registrations = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	/** Adds the plug-in under its name and enables it, as the server does at start. */
	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		if (plugin instanceof JavaPlugin) ((JavaPlugin) plugin).setEnabled(true);
		plugin.onEnable();
		callEvent(new PluginEnableEvent(plugin));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
			method.setAccessible(true);
			registrations.add(new Registration(listener, method, handler));
		}
		registrations.sort(Comparator.comparing(reg -> reg.handler.priority()));
	}

	public void unregisterAll(Listener listener) {
		registrations.removeIf(reg -> reg.listener == listener);
	}

	public void callEvent(Event event) {
		for (Registration reg : new ArrayList<>(registrations)) {
			if (!reg.method.getParameterTypes()[0].isInstance(event)) continue;
			if (reg.handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				reg.method.invoke(reg.listener, event);
			}catch (InvocationTargetException ex) {
				LOGGER.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + reg.listener.getClass().getName(), ex.getCause());
			}catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}

	private static class Registration {
		private final Listener listener;
		private final Method method;
		private final EventHandler handler;

		private Registration(Listener listener, Method method, EventHandler handler) {
			this.listener = listener;
			this.method = method;
			this.handler = handler;
		}
	}

}
