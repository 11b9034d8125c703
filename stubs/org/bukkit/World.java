// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
	public String getName();

	public Block getBlockAt(int x, int y, int z);

	/** The y of the highest block at loc's x and z that is not air. */
	public int getHighestBlockYAt(Location loc);

	public List<Entity> getEntities();
}
