// Stand-in for the Bukkit API: a task that can repeat and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitScheduler.Task task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Bukkit.getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		// Unscheduled gives NullPointerException; Bukkit throws IllegalStateException.
		task.cancelled = true;
	}
}
