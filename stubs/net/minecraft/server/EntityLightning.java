// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class EntityLightning extends Entity {
	public EntityLightning(World world, double x, double y, double z) {
		super(world);
		setPosition(x, y, z);
	}
}
