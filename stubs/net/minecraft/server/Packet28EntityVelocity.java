// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class Packet28EntityVelocity extends Packet {
	public final int id;
	public final double x, y, z;

	public Packet28EntityVelocity(int id, double x, double y, double z) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
