// Stand-in for the Bukkit API: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return server.log;
	}

	public static List<World> getWorlds() {
		return Collections.singletonList(server.world);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static void broadcastMessage(String message) {
		for (Player player : server.players) {
			player.sendMessage(message);
		}
		server.log.info(message);
	}

	/**
	 * The holder argument is ignored here, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(title, size);
	}
}
