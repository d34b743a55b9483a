/*
 * Sets up the teleport commands and the state they share. On enable it picks the /tp executors by
 * the quiet setting, binds the request and /back commands, and listens for CustomTeleportEvent.
 * Executors fire that event just before they move a player, and the handler here stores the
 * starting point as metadata for BackExecutor to read.
 */
package io.github.welnotro.bettertp;

import io.github.welnotro.bettertp.events.CustomTeleportEvent;
import io.github.welnotro.bettertp.executors.BackExecutor;
import io.github.welnotro.bettertp.executors.TPAExecutor;
import io.github.welnotro.bettertp.executors.TPExecutor;
import io.github.welnotro.bettertp.executors.TPQExecutor;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterTP extends JavaPlugin implements Listener {
	/**
	 * Pending requests, keyed by the player who was asked and holding the player who asked. There
	 * is one entry per asked player, so a newer request replaces an older one.
	 */
	public HashMap<Player, Player> requests = new HashMap<Player, Player>();
	
    public void onEnable() {
    	// Writes the bundled config if it is absent, before the quiet lookup below reads it.
    	this.saveDefaultConfig();
    	
    	// In quiet mode /tp itself becomes the quiet executor and /tpq gets no executor.
    	if (this.getConfig().getBoolean("quiet")) {
    		getCommand("tp").setExecutor(new TPQExecutor(this));
    	} else {
    		getCommand("tp").setExecutor(new TPExecutor(this));
    		getCommand("tpq").setExecutor(new TPQExecutor(this));
    	}
    	
    	getCommand("tpa").setExecutor(new TPAExecutor(this));
    	getCommand("tpyes").setExecutor(new TPAExecutor(this));
    	getCommand("tpno").setExecutor(new TPAExecutor(this));
    	getCommand("back").setExecutor(new BackExecutor(this));
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    public void onDisable() {}
    
    public static String colourise(String s) {
    	if (s == null)
    		return null;
    	// Turns & plus a lowercase hex digit into the section-sign colour code, so "&aHi" becomes
    	// "§aHi" while "&A" is left alone.
    	return s.replaceAll("&([0-9a-f])", "§$1");
    }
    
    // Sends a message to a CommandSender (prepends the chat prefix)
    public void message(Object receiver, String message) {
    	if (!(receiver instanceof Player)) {
    		String prefix = colourise(this.getConfig().getString("message_prefix.other"));
        	((CommandSender) receiver).sendMessage(prefix + message);
    	} else {
    		String prefix = colourise(this.getConfig().getString("message_prefix.players"));
    		((Player) receiver).sendMessage(prefix + message);
    	}
    }

    // Sets the "previous location" metadata so that /back knows where to take the player next
    @EventHandler
    public void onTeleport(CustomTeleportEvent event) {
        Location loc = event.getFrom();
        Player player = event.getPlayer();
        // Replaces the value this plugin set earlier, so only the latest starting point is kept.
        player.setMetadata("previous_location", new FixedMetadataValue(this, loc));
    }
}
