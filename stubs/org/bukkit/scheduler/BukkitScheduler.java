// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs task every period ticks, the first time delay ticks from now (the next tick at the soonest); gives its id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	public void cancelTask(int id);
}
