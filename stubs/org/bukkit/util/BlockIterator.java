// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

/** The blocks along the entity's line of sight from its eyes, each once, up to maxDistance blocks. */
public class BlockIterator implements Iterator<Block> {
	private final Iterator<Block> blocks;

	public BlockIterator(LivingEntity entity, int maxDistance) {
		Location eye = entity.getEyeLocation();
		double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		List<Block> line = new ArrayList<Block>();
		Location at = eye.clone();
		// Steps of 0.05 can skip a clipped corner; Bukkit's iterator visits every crossed block.
		for (double d = 0; d <= maxDistance; d += 0.05) {
			at.setX(eye.getX() + dx * d);
			at.setY(eye.getY() + dy * d);
			at.setZ(eye.getZ() + dz * d);
			Block b = at.getBlock();
			if (line.isEmpty() || !line.get(line.size() - 1).getLocation().equals(b.getLocation())) {
				line.add(b);
			}
		}
		blocks = line.iterator();
	}

	public boolean hasNext() {
		return blocks.hasNext();
	}

	public Block next() {
		return blocks.next();
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
