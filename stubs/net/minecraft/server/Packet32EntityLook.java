// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Turns an entity; angles in 1/256 turn. */
public class Packet32EntityLook extends Packet {
	public final int id;
	public final byte yaw, pitch;

	public Packet32EntityLook(int id, byte yaw, byte pitch) {
		this.id = id;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
