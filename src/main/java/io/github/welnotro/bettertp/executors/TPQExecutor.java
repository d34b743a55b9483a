/*
 * Quiet variant of /tp, with the same argument handling and teleport event, but only the sender is
 * told what happened. The moved and destination players get no message. BetterTP binds it to /tpq,
 * or to /tp itself when quiet is set.
 */
package io.github.welnotro.bettertp.executors;

import io.github.welnotro.bettertp.BetterTP;
import io.github.welnotro.bettertp.events.CustomTeleportEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPQExecutor implements CommandExecutor {
	private final BetterTP plugin;
	
	public TPQExecutor(BetterTP plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = null;
		if (sender instanceof Player)
			player = (Player) sender;
		
		if (args.length == 1) {
			if (!(sender instanceof Player)) {
				this.plugin.message(sender, "/tp <player> <destination player>");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			
			if (target != null) {
				Location to = target.getLocation();
				Location from = player.getLocation();
				// Fired before the move so /back can return the player here.
				CustomTeleportEvent event = new CustomTeleportEvent(player, from, to);
				Bukkit.getServer().getPluginManager().callEvent(event);
				player.teleport(to);
				// Sent straight to the player, so it carries no configured prefix, unlike the
				// other replies.
				player.sendMessage("You just teleported to " + target.getDisplayName());
			} else {
				this.plugin.message(player, "Could not find player " + args[0]);
			}
			return true;
		} else if (args.length == 2) {
			Player target = Bukkit.getPlayer(args[0]);
			Player dest = Bukkit.getPlayer(args[1]);
			// The target is checked before the destination, so only the first unknown name is
			// reported.
			if (target == null) {
				this.plugin.message(sender, "Could not find player " + args[0]);
				return true;
			}
			
			if (dest == null) {
				this.plugin.message(sender, "Could not find player " + args[1]);
				return true;
			}
			
			if (target == dest) {
				this.plugin.message(sender, "You can't teleport a player to themselves");
				return true;
			}
			
			Location to = dest.getLocation();
			Location from = target.getLocation();
			CustomTeleportEvent event = new CustomTeleportEvent(target, from, to);
			Bukkit.getServer().getPluginManager().callEvent(event);
			target.teleport(to);
			// This is the only reply in the two-argument case; neither moved player is informed.
			this.plugin.message(sender, "You teleported " + target.getDisplayName() + " to " + dest.getDisplayName());
			return true;
		}
		
		// Other argument counts return false so the server shows the usage.
		return false;
	}
}
