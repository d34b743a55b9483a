// Stands in for the Bukkit server, which is not served here: it loads one plugin from the
// classpath, puts the players named on the command line online and runs typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	// Reads plugin.yml, creates its main class with its commands and data folder, and enables it.
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, entry) -> commands.put(name, new PluginCommand(name, entry.get("usage"))));
		
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, name), commands);
		Bukkit.setServer(server);
		plugin.onEnable();
		return plugin;
	}
	
	// Runs one line "<sender> <command> [args…]", where the sender is "console" or a player's name.
	// "<player> quit" logs that player off.
	public static void dispatch(Server server, JavaPlugin plugin, String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : server.getPlayer(words[0]);
		PluginCommand command = words.length > 1 ? plugin.getCommand(words[1].toLowerCase()) : null;
		if (sender == null)
			server.getConsoleSender().sendMessage(words[0] + " is not online");
		else if (sender instanceof Player && words.length == 2 && words[1].equals("quit"))
			((Player) sender).quit();
		else if (command == null)
			sender.sendMessage("Unknown command: " + line.trim());
		else
			command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		// Each player starts at a spot of their own, so every teleport shows.
		for (int i = 0; i < args.length; i++)
			server.addPlayer(args[i], new Location(100 * i, 64, 0));
		JavaPlugin plugin = load(server, new File("plugins"));
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank())
				dispatch(server, plugin, line);
		}
		plugin.onDisable();
	}
}
