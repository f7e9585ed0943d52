/*
 * Runs the mute plug-in end to end: run feeds lines on standard input to Bukkit.main, with Alex as
 * operator, and returns everything printed, which the tests then search for messages. Main.cfg and
 * Main.file are static and outlive each run, so clearMutes empties the muted section before every
 * test, and the restart test reloads Main.cfg from the saved file itself.
 */
package de.ixvitia.mute;

import static org.junit.Assert.*;

import de.ixvitia.mute.main.Main;
import java.io.*;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;

public class MuteSystemTest {

	// Runs the stand-in server with Alex as operator on these lines and returns what it printed.
	static String run(String... lines) throws Exception {
		// Kept so standard output is restored even if the server throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each string becomes one input line; with no stop line sent, the server runs until input
		// ends.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Bukkit.main(new String[] {"Alex"});
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	@Before
	public void clearMutes() {
		// Setting null removes the whole muted section, so no mute carries over from an earlier
		// test.
		Main.cfg.set("muted", null);
	}

	@Test
	public void enablingWritesFilesAndMuteAnswersEachSender() throws Exception {
		File config = new File("plugins/MuteSystem/config.yml");
		// Deleting both files first shows that enabling writes them again.
		config.delete();
		Main.file.delete();
		// Covers usage without arguments, the console being refused, Carl lacking permission as a
		// non-operator, and an extra word after the ID.
		String out = run("Alex /mute", "CONSOLE /mute Bob 1", "Carl /mute Bob 1", "Alex /mute Bob 1 x");
		assertTrue(config.exists() && Main.file.exists());
		assertTrue(out.contains("[Alex] §c/mute <Spieler / UUID> ID: 7 [10 Minuten]"));
		assertTrue(out.contains("[CONSOLE] Du bist eine Konsole."));
		assertTrue(out.contains("[Carl] " + Main.PREFIX + "§cDazu hast du keine Rechte."));
		assertFalse(out.contains("[Alex] " + Main.PREFIX + "§cDazu"));
	}

	@Test
	public void muteBlocksOnlyTheMutedPlayersChat() throws Exception {
		// Bob and Carl first send bare names so the server knows them; Zed never sends a line, so
		// he stays unknown.
		String out = run("Bob", "Carl", "Alex /mute Bob 1", "Bob hallo", "Carl hallo", "Alex /mute Zed 1");
		assertTrue(out.contains("[Bob] §7Du wurdest Permanent gemutet"));
		assertTrue(out.contains("[Bob] " + Main.PREFIX + "§cDu bist gemutet."));
		assertFalse(out.contains("<Bob> hallo"));
		assertTrue(out.contains("<Carl> hallo"));
		assertTrue(out.contains("nicht erkannt"));
	}

	@Test
	public void timedMuteEndsAndPermanentMuteOutlastsRestart() throws Exception {
		String out = run("Dora", "Eve", "Alex /muten Dora 7", "Alex /mute Eve 2", "Dora hallo");
		assertTrue(out.contains("[Dora] §7Du wurdest 10 Minuten gemutet") && out.contains("[Dora] §7Grund: Spamming"));
		assertFalse(out.contains("<Dora> hallo"));
		String dora = "muted." + Bukkit.getPlayer("Dora").getUniqueId();
		// A restart loads what stop left in mutes.yml; then Dora's end has passed.
		Main.cfg = YamlConfiguration.loadConfiguration(Main.file);
		// One millisecond in the past, so the next run finds Dora's mute expired.
		Main.cfg.set(dora, System.currentTimeMillis() - 1);
		out = run("Dora hallo", "Eve hallo");
		assertTrue(out.contains("<Dora> hallo"));
		assertFalse(out.contains("<Eve> hallo"));
		assertNull(YamlConfiguration.loadConfiguration(Main.file).getString(dora));
	}

	@Test
	public void removeMuteLiftsTheMute() {
		UUID uuid = UUID.randomUUID();
		Main.setMute(uuid, 0);
		assertTrue(Main.isMuted(null, uuid));
		Main.removeMute(uuid);
		assertFalse(Main.isMuted(null, uuid));
	}
}
