// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class MetadataValue {
	private final JavaPlugin owningPlugin;
	private final Object value;
	
	public MetadataValue(JavaPlugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}
	
	public Object value() {
		return value;
	}
	
	public JavaPlugin getOwningPlugin() {
		return owningPlugin;
	}
}
