// Stand-in for the Bukkit API: runs tasks on the ticks the host runs.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	static class Task {
		final Runnable run;
		long due;
		final long period;
		boolean cancelled;

		Task(Runnable run, long due, long period) {
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	Task schedule(Runnable run, long delay, long period) {
		Task task = new Task(run, now + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
		schedule(run, delay, 0);
	}

	public void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.due <= now) {
				// A throwing task escapes tick and skips the rest; Bukkit logs the error and
				// continues.
				task.run.run();
				task.due += task.period;
			}
			if (task.cancelled || task.period == 0 && task.due <= now) {
				tasks.remove(task);
			}
		}
	}
}
