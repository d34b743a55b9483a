/*
 * Drives the plug-in end to end: each test builds a Server that prints onto an in-memory stream,
 * puts three players online at separate spots, and feeds "<sender> <command> args" lines through
 * StandInServer. The run helper loads the plug-in on its first call, clears the captured text
 * before each batch and returns only that batch's output, so assertions compare exact messages and
 * teleport lines. JUnit creates a fresh instance per test, so players, requests and the plug-in
 * never carry over between tests.
 */
package io.github.welnotro.bettertp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Starts the plug-in as the stand-in server does and types commands at it. The output holds
 * every message with its receiver, and every teleport with the player's new place.
 */
class BetterTPTest {
	/**
	 * JUnit gives each test its own empty folder, so a config.yml written by one test never
	 * reaches another.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * UTF-8 is used here and again when run reads the text back, so the § colour marks survive the
	 * round trip.
	 */
	private final Server server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
	/**
	 * Players start 100 blocks apart on x or z, so each teleport's target shows in its printed
	 * coordinates; for example, Steve going to Alex prints (100.0, 64.0, 0.0).
	 */
	private final Player steve = server.addPlayer("Steve", new Location(0, 64, 0));
	private final Player alex = server.addPlayer("Alex", new Location(100, 64, 0));
	private final Player zoe = server.addPlayer("Zoe", new Location(0, 64, 100));
	/**
	 * Kept because teleport replaces the player's Location object; assertSame against this shows
	 * that a player ends on the very object they started with.
	 */
	private final Location steveStart = steve.getLocation();
	private JavaPlugin plugin;
	
	// The first call starts the plug-in, so a test may write its own config.yml before it.
	private String run(String... lines) throws Exception {
		if (plugin == null)
			plugin = StandInServer.load(server, plugins);
		// Clearing here drops the output of earlier batches, so the returned text holds only the
		// effects of these lines.
		printed.reset();
		for (String line : lines)
			StandInServer.dispatch(server, plugin, line);
		return printed.toString(StandardCharsets.UTF_8);
	}
	
	@Test
	void startWritesTheConfigAndBindsEveryCommand() throws Exception {
		// Each of the six commands, sent by the console, must answer with exactly one line.
		String out = run("console tp Steve", "console tpq Steve", "console tpa Steve", "console tpyes", "console tpno", "console back");
		assertTrue(new File(plugins, "BetterTP/config.yml").isFile());
		// A command with no executor would answer with its bare usage, "/…".
		assertEquals(6, out.lines().count());
		// A usage line would read "[console] /…", which contains this marker; a prefixed reply
		// such as "§f/tp" does not.
		assertFalse(out.contains("] /"), out);
	}
	
	@Test
	void tpMovesTheSenderToThePlayer() throws Exception {
		assertEquals("""
			Steve is now at (100.0, 64.0, 0.0)
			[Steve] §a[BetterTP] §fYou just teleported to Alex
			[Alex] §a[BetterTP] §fSteve just teleported to you
			""", run("Steve tp Alex"));
		assertSame(alex.getLocation(), steve.getLocation());
	}
	
	@Test
	void consoleTpMovesOnePlayerToAnother() throws Exception {
		assertEquals("""
			Alex is now at (0.0, 64.0, 0.0)
			[console] §e[BetterTP] §fYou teleported Alex to Steve
			[Alex] §a[BetterTP] §fconsole teleported you to Steve
			[Steve] §a[BetterTP] §fconsole teleported Alex to you
			""", run("console tp Alex Steve"));
		assertSame(steveStart, alex.getLocation());
	}
	
	@Test
	void tpqTellsOnlyTheSender() throws Exception {
		assertEquals("""
			Steve is now at (100.0, 64.0, 0.0)
			[Steve] You just teleported to Alex
			Zoe is now at (100.0, 64.0, 0.0)
			[console] §e[BetterTP] §fYou teleported Zoe to Alex
			""", run("Steve tpq Alex", "console tpq Zoe Alex"));
	}
	
	@Test
	void quietMakesTpQuietAndUnbindsTpq() throws Exception {
		File config = new File(plugins, "BetterTP/config.yml");
		config.getParentFile().mkdirs();
		// Written before the first run, so the load reads quiet: true; tp then answers without the
		// prefix, and tpq falls back to its bare usage.
		Files.writeString(config.toPath(), "quiet: true\n");
		assertEquals("""
			Steve is now at (100.0, 64.0, 0.0)
			[Steve] You just teleported to Alex
			[Steve] /tpq <player> [destination player]
			""", run("Steve tp Alex", "Steve tpq Alex"));
	}
	
	@Test
	void tpaAsksTheRecipient() throws Exception {
		assertEquals("""
			[Steve] §a[BetterTP] §fYou sent a teleport request to Alex
			[Alex] §a[BetterTP] §fSteve has requested to teleport to you
			[Alex] §a[BetterTP] §fType /tpyes to accept and /tpno to decline
			""", run("Steve tpa Alex"));
	}
	
	@Test
	void tpyesMovesTheRequesterToWhereTheRecipientStandsNow() throws Exception {
		// Alex moves to Zoe after the request, so accepting sends Steve to Alex's current spot,
		// (0.0, 64.0, 100.0), not to Alex's starting spot.
		run("Steve tpa Alex", "Alex tp Zoe");
		assertEquals("""
			[Alex] §a[BetterTP] §fYou accepted Steve's teleport request
			[Steve] §a[BetterTP] §fAlex accepted your teleport request.
			Steve is now at (0.0, 64.0, 100.0)
			[Alex] §a[BetterTP] §fSteve teleported to you
			[Steve] §a[BetterTP] §fYou teleported to Alex
			""", run("Alex tpyes"));
		assertSame(zoe.getLocation(), steve.getLocation());
		
		// A requester who has logged off since is not moved, and nobody is told it worked.
		run("Steve tpa Alex", "Steve quit");
		assertEquals("""
			[Alex] §a[BetterTP] §fTeleport failed: Could not find player Steve
			""", run("Alex tpyes"));
	}
	
	@Test
	void tpnoDeclinesAndClearsTheRequest() throws Exception {
		run("Steve tpa Alex");
		assertEquals("""
			[Alex] §a[BetterTP] §fYou declined Steve's teleport request
			[Steve] §a[BetterTP] §fAlex declined your teleport request.
			[Alex] §a[BetterTP] §fYou don't have any outstanding teleport requests
			""", run("Alex tpno", "Alex tpyes"));
	}
	
	@Test
	void backReturnsAndASecondBackReturnsAgain() throws Exception {
		run("Steve tp Alex");
		// The first back returns Steve to (0.0, 64.0, 0.0); that move counts as a teleport too, so
		// the second back sends him to Alex's spot again.
		assertEquals("""
			Steve is now at (0.0, 64.0, 0.0)
			[Steve] §a[BetterTP] §fYou teleported back to your previous location
			Steve is now at (100.0, 64.0, 0.0)
			[Steve] §a[BetterTP] §fYou teleported back to your previous location
			""", run("Steve back", "Steve back"));
		assertSame(alex.getLocation(), steve.getLocation());
	}
	
	@Test
	void unknownPlayersAreNamed() throws Exception {
		assertEquals("""
			[Steve] §a[BetterTP] §fCould not find player Bob
			[console] §e[BetterTP] §fCould not find player Bob
			[console] §e[BetterTP] §fCould not find player Bob
			[Steve] §a[BetterTP] §fCould not find player Bob
			""", run("Steve tp Bob", "console tp Bob Alex", "console tp Alex Bob", "Steve tpa Bob"));
	}
	
	@Test
	void aPlayerIsNotSentToThemselves() throws Exception {
		assertEquals("""
			[console] §e[BetterTP] §fYou can't teleport a player to themselves
			[Steve] §a[BetterTP] §fYou can't teleport a player to themselves
			""", run("console tp Alex alex", "Steve tpq Alex Alex"));
	}
	
	@Test
	void theConsoleGetsNoPlayerCommands() throws Exception {
		assertEquals("""
			[console] §e[BetterTP] §f/tp <player> <destination player>
			[console] This command is for players
			[console] §e[BetterTP] §fThis command is for players
			""", run("console tp Alex", "console tpa Alex", "console back"));
	}
	
	@Test
	void backWithNoPreviousLocation() throws Exception {
		assertEquals("[Steve] §a[BetterTP] §fNo previous location to return to\n", run("Steve back"));
	}
	
	@Test
	void aNewerTpaReplacesTheOlder() throws Exception {
		// Zoe's request replaces Steve's, so tpyes moves Zoe and leaves Steve where he started.
		run("Steve tpa Alex", "Zoe tpa Alex", "Alex tpyes");
		assertSame(alex.getLocation(), zoe.getLocation());
		assertSame(steveStart, steve.getLocation());
	}
	
	@Test
	void wrongArgumentCountsGetTheUsage() throws Exception {
		assertEquals("""
			[Steve] /tp <player> [destination player]
			[Steve] /tpq <player> [destination player]
			[Steve] /tpa <player>
			""", run("Steve tp", "Steve tpq Alex Zoe Steve", "Steve tpa Alex Zoe"));
	}
	
	@Test
	void colouriseTakesOnlyOneLowercaseHexDigit() {
		// Only & followed by a lowercase hex digit is converted, so &A and &l stay as written.
		assertEquals("§a[§f] &A&l", BetterTP.colourise("&a[&f] &A&l"));
	}
}
