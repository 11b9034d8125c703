// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Puts an entity at a position in 1/32 block, turned by angles in 1/256 turn. */
public class Packet34EntityTeleport extends Packet {
	public final int id, x, y, z;
	public final byte yaw, pitch;

	public Packet34EntityTeleport(int id, int x, int y, int z, byte yaw, byte pitch) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
