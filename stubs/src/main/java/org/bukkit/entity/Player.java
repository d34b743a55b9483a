// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;

public class Player extends CommandSender {
	private Location location;
	private boolean online = true;
	private final HashMap<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();
	
	public Player(PrintStream out, String name, Location location) {
		super(out, name);
		this.location = location;
	}
	
	public String getDisplayName() {
		return getName();
	}
	
	public Location getLocation() {
		return location;
	}
	
	public boolean isOnline() {
		return online;
	}
	
	// Logging off leaves this object behind, as the real server does; only isOnline tells.
	public void quit() {
		online = false;
		out.println(getName() + " left the game");
	}
	
	public void teleport(Location to) {
		location = to;
		out.println(getName() + " is now at " + to);
	}
	
	// Each plugin holds one value per key; setting it again replaces that plugin's value only.
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<MetadataValue>());
		values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}
	
	public List<MetadataValue> getMetadata(String key) {
		return metadata.getOrDefault(key, new ArrayList<MetadataValue>());
	}
}
