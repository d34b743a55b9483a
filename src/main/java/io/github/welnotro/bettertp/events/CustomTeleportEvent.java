/*
 * Teleport event the plugin fires itself before each of its own teleports.
 */
package io.github.welnotro.bettertp.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CustomTeleportEvent extends PlayerTeleportEvent {
	public CustomTeleportEvent(Player player, Location from, Location to) {
		super(player, from, to);
	}
}
