// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

/** A player on the server; only a connected one has a netServerHandler. */
public class EntityPlayer extends EntityHuman {
	public NetServerHandler netServerHandler;

	public EntityPlayer(MinecraftServer server, World world, String name, ItemInWorldManager manager) {
		super(world);
		this.name = name;
	}
}
