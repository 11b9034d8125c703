// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** A lightning bolt for the client to show. */
public class Packet71Weather extends Packet {
	public final Entity entity;

	public Packet71Weather(Entity entity) {
		this.entity = entity;
	}
}
