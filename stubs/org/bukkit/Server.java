// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	public Player getPlayer(String name);

	public Player[] getOnlinePlayers();

	public BukkitScheduler getScheduler();
}
