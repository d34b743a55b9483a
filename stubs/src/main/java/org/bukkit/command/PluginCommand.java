// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	
	public PluginCommand(String name, String usage) {
		super(name, usage);
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	// As on the server: a false answer, or no executor at all, shows the sender the usage.
	public void execute(CommandSender sender, String label, String[] args) {
		if (executor == null || !executor.onCommand(sender, this, label, args))
			sender.sendMessage(getUsage().replace("<command>", label));
	}
}
