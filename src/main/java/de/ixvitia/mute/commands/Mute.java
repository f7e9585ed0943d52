/*
 * Runs the /mute command and blocks chat from muted players. onCommand turns the second argument
 * into an index into three parallel arrays, passes the chosen minutes to Main.setMute and tells
 * the target its duration and reason. onChat asks Main.isMuted on each chat message. Mute state
 * lives only in Main's static configuration, so the executor and listener instances share nothing
 * else.
 */
package de.ixvitia.mute.commands;

import de.ixvitia.mute.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Mute implements CommandExecutor, Listener{

	public static File file = new File("plugins/MuteSystem/mutes.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	// The minutes (0 for permanent), the duration and the reason of IDs 1 to 7, as sendHelp lists them.
	public static long[] MINUTES = {0, 0, 7 * 24 * 60, 3 * 24 * 60, 3 * 24 * 60, 30, 10};
	/**
	 * DURATIONS and REASONS are indexed like MINUTES, so all three must keep the same order and a
	 * length of seven.
	 */
	public static String[] DURATIONS = {"Permanent", "Permanent", "7 Tage", "3 Tage", "3 Tage", "30 Minuten", "10 Minuten"};
	public static String[] REASONS = {"Werbung", "Extrem Drohung", "Extrem Beleidigung", "Extrem Respektloses Verhalten",
			"Extrem Provokantes Verhalten", "Nicht Erünscht", "Spamming"};
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("mutesystem.mute")) {
				if(args.length == 0) {
					if(cmd.getName().equalsIgnoreCase("mute") || cmd.getName().equalsIgnoreCase("mutesystem") || cmd.getName().equalsIgnoreCase("muten")) {
						sendHelp(p);
					}
				}else
					if(args.length == 1) {
						// A name without an ID only gets the help.
						sendHelp(p);
					}else
						if(args.length == 2) {
							// Any second argument ending in "1" takes this branch, for example "1"
							// or "11", and so does one ending in "2" to "7".
							if(args[1].endsWith("1") || args[1].endsWith("2") || args[1].endsWith("3") || args[1].endsWith("4") || args[1].endsWith("5") || args[1].endsWith("6")
									|| args[1].endsWith("7")) {
								if(p.hasPermission("mutesystem.mute")) {
									// When Bukkit.getPlayer finds no one, the sender gets the
									// not-recognised message and nothing is stored.
									Player target = Bukkit.getPlayer(args[0]);
									if(target != null) {
										// The last digit is the ID. Main saves Main.cfg to mutes.yml on disabling.
										int id = args[1].charAt(args[1].length() - 1) - '1';
										// A new mute replaces any earlier one for the same UUID,
										// since setMute writes one key per UUID.
										Main.setMute(target.getUniqueId(), MINUTES[id]);
										// The target's duration and reason sit between the same
										// top and bottom lines that frame sendHelp.
										target.sendMessage("\u00a7c\u00a7m\u259b\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u259c");
										target.sendMessage("§4§lMute System");
										target.sendMessage("");
										target.sendMessage("§7Du wurdest " + DURATIONS[id] + " gemutet");
										target.sendMessage("§7Grund: " + REASONS[id]);
										target.sendMessage("");
										target.sendMessage("\u00a7c\u00a7n\u2599\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u259f");
									}else {
										p.sendMessage(Main.PREFIX + "§cDieser Spieler / UUID wurde in der Datenbank nicht erkannt.");
									}
								}
							}else {
								// A second argument ending in 0, 8, 9 or any other character shows
								// the help instead of muting.
								sendHelp(p);
							}
						}
			}else {
				p.sendMessage(Main.PREFIX + "§cDazu hast du keine Rechte.");
			}
		}else {
			sender.sendMessage("Du bist eine Konsole.");
		}
		
		// Returning true tells Bukkit the command was handled, so it sends no usage text, not even a default
		// one.
		return true;
	}
	
	/**
	 * The durations and reasons here are typed out rather than read from the arrays, so a change
	 * to the arrays must be repeated here.
	 */
	public void sendHelp(Player p) {
		p.sendMessage("\u00a7c\u00a7m\u259b\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u2580\u259c");
		p.sendMessage("§4§lMute System");
		p.sendMessage("");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 1 [Permanent] §7- §4Werbung");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 2 [Permanent] §7- §4Extrem Drohung");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 3 [7 Tage] §7- §4Extrem Beleidigung");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 4 [3 Tage] §7- §4Extrem Respektloses Verhalten");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 5 [3 Tage] §7- §4Extrem Provokantes Verhalten");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 6 [30 Minuten] §7- §4Nicht Erünscht");
		p.sendMessage("§c/mute <Spieler / UUID> ID: 7 [10 Minuten] §7- §4Spamming");
		p.sendMessage("\u00a7c\u00a7n\u2599\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u2583\u259f");
		p.sendMessage("");
		p.sendMessage(Main.PREFIX + "§c/mute <Spieler / UUID> <ID>");
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		
		// Mutes are stored by Main.setMute in Main's configuration
		if(Main.isMuted(p, p.getUniqueId())) {
			// Cancelling the chat event keeps the message from other players. Expired mutes are
			// already removed inside isMuted, so this only runs for live ones.
			e.setCancelled(true);
			p.sendMessage(Main.PREFIX + "§cDu bist gemutet.");
		}
	}

}
