/*
 * Drives the plugin end to end: start builds a Server over the compiled classes with a fresh
 * temporary folder as its root, and play feeds it scripted lines and returns all text printed
 * since the previous play. The assertions check that printed text and the YAML files the plugin
 * writes under plugins/PlayerList. Each test must call start before play, because server is null
 * until then. Calling start again loads the plugin anew over the same folder, which is how a
 * restart is checked.
 */
package com.ralbelix.playerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plugin through the stand-in console server and plays joins, quits, commands and clicks.
 */
public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every Server a test builds prints here, so a restarted server writes into the same buffer.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	private Server server;

	private void start() throws Exception {
		// Reads plugin.yml and the classes from target/classes, so the main sources must be
		// compiled before the tests run.
		server = new Server(new File("target/classes"), folder.getRoot(), new PrintStream(output, true, "UTF-8"));
	}

	private String play(String... lines) throws Exception {
		// Cleared first so the result holds only the output of these lines.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	private Path file(String name) {
		return folder.getRoot().toPath().resolve("plugins/PlayerList/" + name);
	}

	@Test
	public void enableWritesConfigAndData() throws Exception {
		start();
		assertTrue(Files.readAllLines(file("config.yml")).contains("  showOffline: true"));
		assertTrue(Files.exists(file("data.yml")));
	}

	@Test
	public void staffListShowsOnlineStaffByRank() throws Exception {
		start();
		String shown = play("join helen stafflist.helper", "join guest", "join bob stafflist.helper stafflist.mod",
				"join alice stafflist.view stafflist.admin", "alice /stafflist");
		// Slots follow rank (admin, mod, helper), not join order; bob holds helper and mod and
		// shows as mod, guest has no rank and is left out, and online time varies, hence \d+s.
		assertTrue(shown, shown.matches("\\[alice\\] opened §8Staff \\(27 slots\\)\n"
				+ "  slot 0: §aalice \\[§7Rank: admin, §7Online for \\d+s\\] owner alice\n"
				+ "  slot 1: §abob \\[§7Rank: mod, §7Online for \\d+s\\] owner bob\n"
				+ "  slot 2: §ahelen \\[§7Rank: helper, §7Online for \\d+s\\] owner helen\n"));
	}

	@Test
	public void quittingStaffStayListedOffline() throws Exception {
		start();
		play("join alice stafflist.view stafflist.view.offline stafflist.admin", "join carol stafflist.view",
				"join bob stafflist.mod", "join guest", "quit bob", "quit guest");
		// Only bob is saved, with his rank: guest held no rank, and alice and carol are still
		// online.
		assertEquals("offlineStaff:\n- bob:mod\n", new String(Files.readAllBytes(file("data.yml")), StandardCharsets.UTF_8));

		start();
		String shown = play("join alice stafflist.view stafflist.view.offline stafflist.admin", "alice /stafflist",
				"join carol stafflist.view", "carol /stafflist");
		// Offline bob is shown to alice, who holds stafflist.view.offline, but nothing after
		// [carol] mentions him because she lacks it.
		assertTrue(shown, shown.contains("  slot 1: §cbob [§7Rank: mod, §7Offline] owner bob\n[carol]"));
		assertFalse(shown, shown.substring(shown.indexOf("[carol]")).contains("bob"));

		play("join bob stafflist.mod");
		// Rejoining takes bob off the saved offline list.
		assertEquals("offlineStaff: []\n", new String(Files.readAllBytes(file("data.yml")), StandardCharsets.UTF_8));
	}

	@Test
	public void reloadNeedsPermission() throws Exception {
		start();
		play("join alice stafflist.view stafflist.reload", "join bob stafflist.view", "alice /stafflist");
		// Changes the title on disk only; it shows once a permitted reload has read the file
		// again.
		Files.write(file("config.yml"), new String(Files.readAllBytes(file("config.yml")), StandardCharsets.UTF_8)
				.replace("&8Staff", "&9Team").getBytes(StandardCharsets.UTF_8));

		assertEquals("[bob] §cYou may not reload the staff list.\n[alice] opened §8Staff (27 slots)\n",
				play("bob /stafflist reload", "alice /stafflist"));
		assertEquals("[alice] §aReloaded config\n[alice] opened §9Team (27 slots)\n",
				play("alice /stafflist reload", "alice /stafflist"));
	}

	@Test
	public void refusesWithoutViewPermissionAndFromConsole() throws Exception {
		start();
		// guest holds a rank but not stafflist.view, and the console is refused because it is not
		// a player.
		assertEquals("[guest] §cYou may not view the staff list.\n[console] Only players can do that\n",
				play("join guest stafflist.admin", "guest /stafflist", "console /stafflist"));
	}

	@Test
	public void clicksAreCancelledOnlyInStaffList() throws Exception {
		start();
		play("join alice stafflist.view");
		// Before /stafflist the open inventory is the player's own, so the click goes through.
		assertEquals("[alice] click not cancelled\n", play("click alice"));
		play("alice /stafflist");
		assertEquals("[alice] click cancelled\n", play("click alice"));
	}

}
