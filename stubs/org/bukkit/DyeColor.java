// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

/** In the order of their wool data values. */
public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public byte getData() {
		return (byte) ordinal();
	}
}
