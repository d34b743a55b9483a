// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;
	
	// The server's loader calls this before onEnable, as the real one does through its class loader.
	public void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}
	
	public void onEnable() {}
	
	public void onDisable() {}
	
	// An existing config.yml is the server owner's and is never overwritten.
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	// Read once, then kept, so edits to the file take effect at the next start.
	public FileConfiguration getConfig() {
		if (config == null) {
			try (Reader reader = new FileReader(new File(dataFolder, "config.yml"))) {
				config = new FileConfiguration(new Yaml().load(reader));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	
	public Server getServer() {
		return server;
	}
}
