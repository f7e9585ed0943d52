// Stand-in for Bukkit's JavaPlugin: the plug-in's commands from plugin.yml, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<>();
	private File configFile;
	private YamlConfiguration config;

	// The server hands in plugin.yml.
	@SuppressWarnings("unchecked")
	public void describe(Map<String, Object> description) {
		configFile = new File("plugins/" + description.get("name"), "config.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, properties) -> {
			commands.put(name, new Command(name));
			properties.get("aliases").forEach(alias -> commands.put(alias, commands.get(name)));
		});
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * No defaults come from a config.yml inside the plug-in, unlike Bukkit, which adds that file
	 * as defaults.
	 */
	public YamlConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
