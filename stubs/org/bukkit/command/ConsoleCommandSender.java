// Stand-in for the Bukkit API: the server console as a command sender; it holds every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final Consumer<String> shown;

	public ConsoleCommandSender(Consumer<String> shown) {
		this.shown = shown;
	}

	public void sendMessage(String message) {
		messages.add(message);
		shown.accept("[CONSOLE] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
