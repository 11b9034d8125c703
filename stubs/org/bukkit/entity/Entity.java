// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	public int getEntityId();

	public Location getLocation();

	public World getWorld();

	public Vector getVelocity();

	public void setVelocity(Vector velocity);

	public boolean teleport(Location location);
}
