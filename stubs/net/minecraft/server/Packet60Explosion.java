// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

import java.util.List;

/** An explosion for the client to show, with the blocks that it destroys. */
public class Packet60Explosion extends Packet {
	public final double x, y, z;
	public final float radius;
	public final List<?> blocks;

	public Packet60Explosion(double x, double y, double z, float radius, List<?> blocks) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.blocks = blocks;
	}
}
