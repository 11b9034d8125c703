// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), LOG(17), LEAVES(18), GLASS(20),
	WOOL(35), FIRE(51), ICE(79), NETHERRACK(87), JACK_O_LANTERN(91), THIN_GLASS(102);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
