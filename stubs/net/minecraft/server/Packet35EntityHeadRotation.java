// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class Packet35EntityHeadRotation extends Packet {
	public final int id;
	public final byte rotation;

	public Packet35EntityHeadRotation(int id, byte rotation) {
		this.id = id;
		this.rotation = rotation;
	}
}
