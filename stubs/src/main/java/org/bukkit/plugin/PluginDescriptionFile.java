// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final String name, version, main;
	private final List<String> authors = new ArrayList<>(), softDepend = new ArrayList<>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> map = new Yaml().load(stream);
		// A missing key becomes the text null here; Bukkit's loader rejects a description without
		// a name, version or main.
		name = String.valueOf(map.get("name"));
		version = String.valueOf(map.get("version"));
		main = (String) map.get("main");
		if (map.get("author") != null) authors.add(String.valueOf(map.get("author")));
		if (map.get("authors") instanceof List) for (Object author : (List<?>) map.get("authors")) authors.add(String.valueOf(author));
		if (map.get("softdepend") instanceof List) for (Object plugin : (List<?>) map.get("softdepend")) softDepend.add(String.valueOf(plugin));
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public List<String> getAuthors() {
		return Collections.unmodifiableList(authors);
	}

	public List<String> getSoftDepend() {
		return Collections.unmodifiableList(softDepend);
	}

}
