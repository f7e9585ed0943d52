// Stand-in for Bukkit's YamlConfiguration: a YAML file held as nested maps, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> root = new Yaml().load(Files.readString(file.toPath()));
			if(root != null) {
				config.root = root;
			}
		} catch (IOException e) {
		}
		return config;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null || value instanceof Map ? def : value.toString();
	}

	// A null value removes the entry.
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
		section.values().remove(null);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dump(root));
	}

	/**
	 * Returns the configuration itself, where Bukkit returns a YamlConfigurationOptions object.
	 */
	public YamlConfiguration options() {
		return this;
	}

	/**
	 * Ignores its argument here; in Bukkit, true makes save also write default values.
	 */
	public YamlConfiguration copyDefaults(boolean value) {
		return this;
	}
}
