// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<Player>();
	
	// Everything that a sender receives, and every teleport, is printed on this stream.
	public Server(PrintStream out) {
		this.out = out;
		this.console = new CommandSender(out, "console");
	}
	
	public Player addPlayer(String name, Location location) {
		Player player = new Player(out, name, location);
		players.add(player);
		return player;
	}
	
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.isOnline() && player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}
	
	public CommandSender getConsoleSender() {
		return console;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
