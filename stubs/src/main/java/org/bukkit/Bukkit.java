// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	// The loader sets this; tests load the plugin again, so a later server replaces the first.
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
	
	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
