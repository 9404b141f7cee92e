// Stand-in for Bukkit's ConfigurationSection: values by dotted path, nested sections and defaults.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

public interface ConfigurationSection {

	Set<String> getKeys(boolean deep);

	Map<String, Object> getValues(boolean deep);

	boolean contains(String path);

	Object get(String path);

	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	ConfigurationSection getConfigurationSection(String path);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	Location getLocation(String path);

}
