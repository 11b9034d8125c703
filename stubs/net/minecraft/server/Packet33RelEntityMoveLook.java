// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Packet31RelEntityMove and Packet32EntityLook in one. */
public class Packet33RelEntityMoveLook extends Packet {
	public final int id;
	public final byte dx, dy, dz, yaw, pitch;

	public Packet33RelEntityMoveLook(int id, byte dx, byte dy, byte dz, byte yaw, byte pitch) {
		this.id = id;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
