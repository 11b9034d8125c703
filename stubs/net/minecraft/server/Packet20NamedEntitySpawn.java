// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** Shows a player entity; position in 1/32 block, rotation in 1/256 turn. */
public class Packet20NamedEntitySpawn extends Packet {
	public final int id, x, y, z;
	public final String name;
	public final byte rotation;

	public Packet20NamedEntitySpawn(EntityHuman human) {
		id = human.id;
		name = human.name;
		x = MathHelper.floor(human.locX * 32.0D);
		y = MathHelper.floor(human.locY * 32.0D);
		z = MathHelper.floor(human.locZ * 32.0D);
		rotation = (byte) MathHelper.d(human.as * 256.0F / 360.0F);
	}
}
