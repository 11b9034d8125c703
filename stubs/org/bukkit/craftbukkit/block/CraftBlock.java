// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;

/** A block of the stand-in world; its data is always 0, since only setType changes blocks. */
public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public int getTypeId() {
		return getType().getId();
	}

	public byte getData() {
		return 0;
	}

	public boolean isEmpty() {
		return getType() == Material.AIR;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getY() {
		return y;
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}
}
