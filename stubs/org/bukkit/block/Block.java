// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	public Material getType();

	public int getTypeId();

	public byte getData();

	public boolean isEmpty();

	public Location getLocation();

	public int getY();

	public void setType(Material type);
}
