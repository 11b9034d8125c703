// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class Packet29DestroyEntity extends Packet {
	public final int[] ids;

	public Packet29DestroyEntity(int... ids) {
		this.ids = ids;
	}
}
