// Stand-in of the Minecraft server (stubs/): just what Questionable, its tests and the stand-in console call.
package net.minecraft.server;

public class MathHelper {
	public static int floor(double d) {
		int i = (int) d;
		return d < i ? i - 1 : i;
	}

	/** floor, for a float. */
	public static int d(float f) {
		return floor(f);
	}
}
