// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public abstract class EntityHuman extends Entity {
	public String name;
	public float as; // the way the head faces

	public EntityHuman(World world) {
		super(world);
	}
}
