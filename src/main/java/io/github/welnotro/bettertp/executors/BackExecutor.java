/*
 * Handles /back by reading the location that BetterTP's teleport listener stored on the player and
 * sending the player there.
 */
package io.github.welnotro.bettertp.executors;

import io.github.welnotro.bettertp.BetterTP;
import io.github.welnotro.bettertp.events.CustomTeleportEvent;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;

public class BackExecutor implements CommandExecutor {
	private final BetterTP plugin;
	
	public BackExecutor(BetterTP plugin) {
		this.plugin = plugin;
	}
	
	/* Returns a player to their previous location, allows multiple /back's in a row, since
	 * the /back itself fires a teleport event that stores the location it was run from.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			this.plugin.message(sender, "This command is for players");
			return true;
		}
		
		Player player = (Player) sender;
		Location to = null;
		
		// Other plugins may attach values under the same key, so only the one owned by this plugin
		// is used. If there is none, the player is told there is nowhere to go.
		List<MetadataValue> values = player.getMetadata("previous_location");
		for (MetadataValue value : values) {
			if (value.getOwningPlugin() == this.plugin) {
				to = (Location) value.value();
			}
		}
		
		if (to == null) {
			this.plugin.message(player, "No previous location to return to");
			return true;
		}
		
		Location from = player.getLocation();
		CustomTeleportEvent event = new CustomTeleportEvent(player, from, to);
		// Fired before the move so the current spot becomes the new previous location. A player at
		// A who came from B goes to B, and a second /back returns them to A.
		Bukkit.getServer().getPluginManager().callEvent(event);
		
		player.teleport(to);
		this.plugin.message(player, "You teleported back to your previous location");
		return true;
	}
}
