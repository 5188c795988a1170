// Stand-in for the Bukkit API: what sends a command, a player or the server console.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
