// Stand-in for Bukkit's MemorySection: a section held in a map, falling back to a defaults section.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		return getValues(deep).keySet();
	}

	@Override
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> en : map.entrySet()) {
			values.put(en.getKey(), en.getValue());
			if (deep && en.getValue() instanceof ConfigurationSection)
				((ConfigurationSection) en.getValue()).getValues(true).forEach((k, v) -> values.put(en.getKey() + "." + k, v));
		}
		return values;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		int dot = path.indexOf('.');
		Object value = map.get(dot < 0 ? path : path.substring(0, dot));
		if (dot >= 0) value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
		if (value == null && defaults != null) return defaults.get(path);
		return value;
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			createSection(path.substring(0, dot)).set(path.substring(dot + 1), value);
			return;
		}
		if (value == null) map.remove(path);
		else if (value instanceof Map) {
			ConfigurationSection section = createSection(path);
			((Map<?, ?>) value).forEach((k, v) -> section.set(String.valueOf(k), v));
		}else map.put(path, value);
	}

	@Override
	public ConfigurationSection createSection(String path) {
		int dot = path.indexOf('.');
		String key = dot < 0 ? path : path.substring(0, dot);
		Object value = map.get(key);
		if (!(value instanceof ConfigurationSection)) {
			value = new MemorySection();
			map.put(key, value);
		}
		ConfigurationSection section = (ConfigurationSection) value;
		return dot < 0 ? section : section.createSection(path.substring(dot + 1));
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public Location getLocation(String path) {
		Object value = get(path);
		if (value instanceof Location) return (Location) value;
		if (value instanceof ConfigurationSection) return Location.deserialize(((ConfigurationSection) value).getValues(false));
		return null;
	}

	/** The section as plain maps and lists, ready for YAML. */
	public Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> out.put(k, v instanceof MemorySection ? ((MemorySection) v).toMap() : v instanceof Location ? ((Location) v).serialize() : v));
		return out;
	}

	@Override
	public String toString() {
		return toMap().toString();
	}

}
