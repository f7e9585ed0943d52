package de.ixvitia.mute;

import static org.junit.Assert.*;

import de.ixvitia.mute.main.Main;
import java.io.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MuteSystemTest {

	// Runs the stand-in server with Alex as operator on these lines and returns what it printed.
	static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
		Main.cfg.set("muted", null);
	}

	@Test
	public void enablingWritesFilesAndMuteAnswersEachSender() throws Exception {
		File config = new File("plugins/MuteSystem/config.yml");
		config.delete();
		Main.file.delete();
		String out = run("Alex /mute", "CONSOLE /mute Bob 1");
		assertTrue(config.exists() && Main.file.exists());
		assertTrue(out.contains("[Alex] §c/mute <Spieler / UUID> ID: 7 [10 Minuten]"));
		assertTrue(out.contains("[CONSOLE] Du bist eine Konsole."));
	}

	@Test
	public void muteBlocksOnlyTheMutedPlayersChat() throws Exception {
		String out = run("Bob", "Carl", "Alex /mute Bob 1", "Bob hallo", "Carl hallo", "Alex /mute Zed 1");
		assertTrue(out.contains("[Bob] §7Du wurdest Permanent gemutet"));
		assertTrue(out.contains("[Bob] " + Main.PREFIX + "§cDu bist gemutet."));
		assertFalse(out.contains("<Bob> hallo"));
		assertTrue(out.contains("<Carl> hallo"));
		assertTrue(out.contains("nicht erkannt"));
	}
}
