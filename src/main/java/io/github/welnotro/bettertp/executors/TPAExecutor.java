/*
 * Runs the request flow behind /tpa, /tpyes and /tpno, telling them apart by command name. /tpa
 * with a player name records a request in the plugin's shared map, keyed by the asked player.
 * /tpyes moves the asker to the asked player and /tpno drops the request; each of them clears the
 * entry.
 */
package io.github.welnotro.bettertp.executors;

import io.github.welnotro.bettertp.BetterTP;
import io.github.welnotro.bettertp.events.CustomTeleportEvent;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPAExecutor implements CommandExecutor {
	private final BetterTP plugin;
	private final HashMap<Player, Player> requests;
	
	public TPAExecutor(BetterTP plugin) {
		this.plugin = plugin;
		// Each command gets its own executor instance, so they only see one another's requests
		// through this shared map.
		this.requests = this.plugin.requests;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command is for players");
			return true;
		}
		
		Player player = (Player) sender;
		// For example, A runs /tpa B, storing B mapped to A; B then runs /tpyes and A is moved to
		// B's current location.
		if (cmd.getName().equalsIgnoreCase("tpyes")) {
			if (requests.containsKey(player)) {
				Player target = requests.get(player);
				// The asker may have logged off since making the request, so the online check
				// guards the teleport.
				if (target != null && target.isOnline()) {
					this.plugin.message(player, "You accepted " + target.getDisplayName() + "'s teleport request");
					this.plugin.message(target, player.getDisplayName() + " accepted your teleport request.");
					Location to = player.getLocation();
					Location from = target.getLocation();
					// Fired before the move so /back can later take the asker to where they stood.
					CustomTeleportEvent event = new CustomTeleportEvent(target, from, to);
					Bukkit.getServer().getPluginManager().callEvent(event);
					target.teleport(to);
					this.plugin.message(player, target.getDisplayName() + " teleported to you");
					this.plugin.message(target, "You teleported to " + player.getDisplayName());
				} else {
					this.plugin.message(player, "Teleport failed: Could not find player "  + requests.get(player).getDisplayName());
					requests.remove(player);
				}
				
				requests.remove(player);
				return true;
			} else {
				this.plugin.message(player, "You don't have any outstanding teleport requests");
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("tpno")) {
			if (requests.containsKey(player)) {
				Player target = requests.get(player);
				// Declining moves nobody, so only a null asker is skipped before the messages.
				if (target != null) {
					this.plugin.message(player, "You declined " + target.getDisplayName() + "'s teleport request");
					this.plugin.message(target, player.getDisplayName() + " declined your teleport request.");
				}
				requests.remove(player);
				return true;
			} else {
				this.plugin.message(player, "You don't have any outstanding teleport requests");
				return true;
			}
		}
		
		// Any command not named tpyes or tpno that has exactly one argument is treated as /tpa.
		// Other argument counts return false, so the server shows the usage.
		if (args.length == 1) {
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target != null) {
				requests.put(target, player);
				this.plugin.message(player, "You sent a teleport request to " + target.getDisplayName());
				this.plugin.message(target, player.getDisplayName() + " has requested to teleport to you");
				this.plugin.message(target, "Type /tpyes to accept and /tpno to decline");
			} else {
				this.plugin.message(player, "Could not find player " + args[0]);
			}
			return true;
		}
		
		return false;
	}
}
