// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.event;

public class Event {}
