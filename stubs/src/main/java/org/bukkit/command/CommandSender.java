// A stand-in for the Bukkit API: the real server is not served here.
package org.bukkit.command;

import java.io.PrintStream;

// The console is a plain CommandSender; a Player is one too.
public class CommandSender {
	protected final PrintStream out;
	private final String name;
	
	public CommandSender(PrintStream out, String name) {
		this.out = out;
		this.name = name;
	}
	
	// The receiver's name leads each line, so one stream shows who was told what.
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
	
	public String getName() {
		return name;
	}
}
