// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Runs repeating tasks on the server's ticks, in the order they were scheduled. */
public class CraftScheduler implements BukkitScheduler {
	private final Map<Integer, long[]> due = new TreeMap<Integer, long[]>(); // id to { next tick, period }
	private final Map<Integer, Runnable> tasks = new TreeMap<Integer, Runnable>();
	private int lastId = 0;
	private long currentTick = 0;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		lastId++;
		tasks.put(lastId, task);
		due.put(lastId, new long[] { currentTick + Math.max(1, delay), Math.max(1, period) });
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		due.remove(id);
	}

	/** One tick: runs each task that is due. Tasks may be scheduled or cancelled while it runs. */
	public void mainThreadHeartbeat() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			long[] next = due.get(id);
			if (next != null && next[0] <= currentTick) {
				next[0] += next[1];
				tasks.get(id).run();
			}
		}
	}
}
