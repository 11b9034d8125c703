// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public enum EnumEntitySize {
	SIZE_1;

	/** The coordinate in 1/32 block, as packets carry it. */
	public int a(double coordinate) {
		return MathHelper.floor(coordinate * 32.0D);
	}
}
