// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit;

public class Location {
	private final double x, y, z;
	
	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
