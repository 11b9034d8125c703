// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.craftbukkit.scheduler.CraftScheduler;
import org.bukkit.entity.Player;

/** One flat world, its players and its scheduler; it becomes Bukkit.getServer() when made. */
public class CraftServer implements Server {
	private final MinecraftServer server = new MinecraftServer();
	private final CraftScheduler scheduler = new CraftScheduler();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	public final CraftWorld world = new CraftWorld("world");

	public CraftServer() {
		Bukkit.setServer(this);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[players.size()]);
	}

	public CraftScheduler getScheduler() {
		return scheduler;
	}

	public CraftPlayer join(String name, Location loc) {
		CraftPlayer pl = new CraftPlayer(server, name, loc);
		players.put(name, pl);
		world.getEntities().add(pl);
		return pl;
	}

	/** One server tick: the world's time runs on and the scheduler's due tasks run. */
	public void tick() {
		world.time++;
		scheduler.mainThreadHeartbeat();
	}
}
