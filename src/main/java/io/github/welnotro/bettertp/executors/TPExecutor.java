/*
 * Handles /tp and sends messages to everyone involved. With one argument it moves the sending
 * player to the named player. With two arguments it moves the first named player to the second,
 * and this form can be run from the console. Each move fires CustomTeleportEvent first so /back
 * records the starting point.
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

public class TPExecutor implements CommandExecutor {
	private final BetterTP plugin;
	
	public TPExecutor(BetterTP plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = null;
		if (sender instanceof Player)
			player = (Player) sender;
		
		if (args.length == 1) {
			// Only a player can be moved to someone with one argument, so other senders get the
			// two-argument usage.
			if (!(sender instanceof Player)) {
				this.plugin.message(sender, "/tp <player> <destination player>");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			
			if (target != null) {
				Location to = target.getLocation();
				// The sender is known to be a player here, so player is not null.
				Location from = player.getLocation();
				CustomTeleportEvent event = new CustomTeleportEvent(player, from, to);
				Bukkit.getServer().getPluginManager().callEvent(event);
				player.teleport(to);
				this.plugin.message(player, "You just teleported to " + target.getDisplayName());
				this.plugin.message(target, player.getDisplayName() + " just teleported to you");
			} else {
				this.plugin.message(player, "Could not find player " + args[0]);
			}
			return true;
		} else if (args.length == 2) {
			Player target = Bukkit.getPlayer(args[0]);
			Player dest = Bukkit.getPlayer(args[1]);
			// The target is checked before the destination, so if both names are unknown only the
			// first is reported.
			if (target == null) {
				this.plugin.message(sender, "Could not find player " + args[0]);
				return true;
			}
			
			if (dest == null) {
				this.plugin.message(sender, "Could not find player " + args[1]);
				return true;
			}
			
			// Compared by identity, because both names resolving to one player would just move
			// that player onto themselves.
			if (target == dest) {
				this.plugin.message(sender, "You can't teleport a player to themselves");
				return true;
			}
			
			Location to = dest.getLocation();
			Location from = target.getLocation();
			CustomTeleportEvent event = new CustomTeleportEvent(target, from, to);
			Bukkit.getServer().getPluginManager().callEvent(event);
			target.teleport(to);
			// Non-player senders (e.g. the console) have no display name
			String senderName = player != null ? player.getDisplayName() : sender.getName();
			this.plugin.message(sender, "You teleported " + target.getDisplayName() + " to " + dest.getDisplayName());
			this.plugin.message(target, senderName + " teleported you to " + dest.getDisplayName());
			this.plugin.message(dest, senderName + " teleported " + target.getDisplayName() + " to you");
			return true;
		}
		
		// Zero or more than two arguments fall through to false, which lets the server print the
		// command's usage.
		return false;
	}
}
