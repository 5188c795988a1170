// Stand-in for the Bukkit API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final String name, version, main;
	private final List<String> authors;

	public PluginDescriptionFile(Map<String, Object> yml) {
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		// Only the author key is read; Bukkit also merges an authors list.
		authors = Collections.singletonList(String.valueOf(yml.get("author")));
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
		return authors;
	}
}
