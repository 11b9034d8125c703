package com.pelrator.questionable;

import java.util.List;

import net.minecraft.server.Packet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.Before;

/**
 * Starts the stand-in server and loads the plug-in through its console, as `java
 * org.bukkit.craftbukkit.Main` does.
 */
public abstract class ServerTest {

	protected org.bukkit.craftbukkit.Main console;

	@Before
	public void startServer() throws Exception {
		// A fresh console for each test, so players and their packets do not carry over.
		console = new org.bukkit.craftbukkit.Main();
	}

	protected CraftPlayer player(String name) {
		return console.player(name);
	}

	protected void tick(int ticks) {
		// Ticks are run through the console command "tick n".
		console.execute("tick " + ticks);
	}

	protected Location at(double x, double y, double z) {
		return new Location(console.server.world, x, y, z);
	}

	/** How many of the player's fake blocks are of that material. */
	protected static int fake(CraftPlayer pl, Material type) {
		int n = 0;
		for (Material m : pl.fakeBlocks().values()) {
			if (m == type) { n++; }
		}
		return n;
	}

	/** The packets of that type among those the player got since the first `from`. */
	@SuppressWarnings("unchecked")
	protected static <T extends Packet> List<T> packets(CraftPlayer pl, Class<T> type, int from) {
		List<T> found = new java.util.ArrayList<T>();
		List<Packet> all = pl.getHandle().netServerHandler.packets;
		// from is an index into every packet the player ever got; one past the end throws.
		for (Packet p : all.subList(from, all.size())) {
			// Exact class match only; subclasses are not counted.
			if (p.getClass() == type) { found.add((T) p); }
		}
		return found;
	}
}
