// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Runs repeating tasks on the server's ticks, in the order they were scheduled. */
public class CraftScheduler implements BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastId = 0;
	private long currentTick = 0;

	/**
	 * plugin is ignored; CraftBukkit keeps it to cancel the plugin's tasks on disable.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = currentTick + Math.max(1, delay);
		task.period = Math.max(1, period);
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** One tick: runs each task that is due. Tasks may be scheduled or cancelled while it runs. */
	public void mainThreadHeartbeat() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= currentTick) {
				task.next += task.period;
				task.runnable.run();
			}
		}
	}
}
