// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<String, Object> root;
	
	public FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}
	
	// A dotted path such as "message_prefix.players" walks down the nested YAML maps.
	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
