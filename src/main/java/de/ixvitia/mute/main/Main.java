/*
 * Bukkit plugin entry point that owns the mute store, a static YAML configuration loaded from
 * mutes.yml when the class initializes. onEnable writes the default config and the mute file, then
 * registers one Mute as chat listener and another as /mute executor. setMute, isMuted and
 * removeMute change the store only in memory, and saveMutes writes it to disk.
 */
package de.ixvitia.mute.main;

import de.ixvitia.mute.commands.Mute;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static File file = new File("plugins/MuteSystem/mutes.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	String[] outputs = new String[2];
	private String enable = "Das Mute System von Alex ist nun Aktiviert YouTube: SampleChannel";
	private String disable = "Das Mute System von Alex ist nun Deaktiviert YouTube: SampleChannel";
	public static String PREFIX = "§c◆» §4Mute §8| §f";
	public static Main plugin;
	
	@Override
	public void onEnable() {
		plugin = this;
		loadConfig();
		registerEvents();
		outputs[0] = enable;
		System.out.print(outputs[0]);
	}
	
	@Override
	public void onDisable() {
		saveMutes();
		outputs[1] = disable;
		System.out.print(outputs[1]);
	}
	
	public void loadConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Writes mutes.yml at each start, with whatever was loaded.
        saveMutes();
	}
	
	public static synchronized void saveMutes() {
        try {
			// A failed write is only logged, and the mutes stay in memory.
			cfg.save(file);
		} catch (IOException e) {
			System.out.print("Beim Speichern einer Config wurde ein Fehler aufgefangen check mutes.yml");
			e.printStackTrace();
		}
	}
	
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Mute(), this);
		getCommand("mute").setExecutor(new Mute());
	}
	
	public static synchronized boolean isMuted(Player p, UUID uuid) {
		// Synchronized, as chat is checked on its own thread while /mute runs on the main one.
		// A timed mute holds the time in milliseconds when it ends, and leaves once it has passed.
		String end = cfg.getString("muted" + "." + uuid);
		// ".true" marks a permanent mute and is never parsed. For example, a 30-minute mute set at
		// time T stores T + 1,800,000, and the first check at or after that time deletes it.
		if(end != null && !end.equals(".true") && Long.parseLong(end) <= System.currentTimeMillis()) {
			removeMute(uuid);
			return false;
		}
		return end != null;
	}
	
	public static synchronized void setMute(UUID uuid, long minutes) {
		// No minutes make the mute permanent.
		cfg.set("muted" + "." + uuid, minutes == 0 ? ".true" : System.currentTimeMillis() + minutes * 60000);
	}
	
	public static void removeMute(UUID uuid) {
		// Setting null deletes the entry, so isMuted then returns false.
		cfg.set("muted" + "." + uuid, null);
	}
	
    public static Main getPlugin() {
        return plugin;
    }
}
