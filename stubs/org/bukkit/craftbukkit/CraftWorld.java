// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.block.CraftBlock;
import org.bukkit.entity.Entity;

/** A flat world, 256 blocks high: bedrock at y 0, stone, three of dirt, grass at y 63 and air above; any block can be changed. */
public class CraftWorld implements World {
	private final String name;
	private final WorldServer handle = new WorldServer();
	private final Map<Location, Material> changed = new HashMap<Location, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();
	public long time;

	public CraftWorld(String name) {
		this.name = name;
	}

	public WorldServer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = changed.get(new Location(this, x, y, z));
		if (type != null) {
			return type;
		}
		// Terrain is fixed here, whereas CraftBukkit's CraftWorld reads it from loaded or
		// generated chunks.
		if (y < 0 || y > 63) {
			return Material.AIR;
		}
		return y == 0 ? Material.BEDROCK : y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS;
	}

	public void setType(int x, int y, int z, Material type) {
		changed.put(new Location(this, x, y, z), type);
	}

	public int getHighestBlockYAt(Location loc) {
		int y = 255;
		while (y > 0 && getType(loc.getBlockX(), y, loc.getBlockZ()) == Material.AIR) {
			y--;
		}
		return y;
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
