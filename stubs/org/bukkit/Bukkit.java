// Stand-in for the Bukkit API and server: main loads the plug-in of plugin.yml and reads lines from standard input.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static Map<String, Player> players;
	private static PluginManager pluginManager;

	public static Player getPlayer(String name) {
		// Matches only an exact name, ignoring case, and keeps everyone who has sent a line;
		// Bukkit also matches online players by name prefix.
		return players.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// args name the operators.
	public static void main(String[] args) throws Exception {
		players = new HashMap<>();
		pluginManager = new PluginManager();
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.describe(description);
		plugin.onEnable();
		System.out.println();
		CommandSender console = new CommandSender("CONSOLE", true);
		Scanner in = new Scanner(System.in, "UTF-8");
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			String[] words = line.split(" ", 2);
			CommandSender sender = words[0].equals("CONSOLE") ? console : players.computeIfAbsent(words[0].toLowerCase(),
					name -> new Player(words[0], Arrays.asList(args).contains(words[0])));
			if(words.length == 1) {
			}else if(words[1].startsWith("/")) {
				String[] command = words[1].substring(1).split(" ");
				var cmd = plugin.getCommand(command[0]);
				if(cmd == null) {
					sender.sendMessage("Unbekannter Befehl.");
				}else {
					cmd.executor.onCommand(sender, cmd, command[0], Arrays.copyOfRange(command, 1, command.length));
				}
			}else if(sender instanceof Player) {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
				pluginManager.callEvent(event);
				if(!event.cancelled) {
					System.out.println("<" + words[0] + "> " + words[1]);
				}
			}
		}
		plugin.onDisable();
		System.out.println();
	}
}
