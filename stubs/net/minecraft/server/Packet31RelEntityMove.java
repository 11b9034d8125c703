// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Moves an entity by up to 4 blocks, in 1/32 block. */
public class Packet31RelEntityMove extends Packet {
	public final int id;
	public final byte dx, dy, dz;

	public Packet31RelEntityMove(int id, byte dx, byte dy, byte dz) {
		this.id = id;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}
}
