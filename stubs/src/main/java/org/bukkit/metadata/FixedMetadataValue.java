// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue extends MetadataValue {
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
		super(owningPlugin, value);
	}
}
