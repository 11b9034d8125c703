// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public abstract class Entity {
	private static int entityCount = 0;
	public int id = ++entityCount;
	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch;
	public EnumEntitySize am = EnumEntitySize.SIZE_1;

	public Entity(World world) {
		this.world = world;
	}

	public void setPosition(double x, double y, double z) {
		locX = x;
		locY = y;
		locZ = z;
	}
}
