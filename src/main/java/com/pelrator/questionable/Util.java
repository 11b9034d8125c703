/*
 * Static helpers that test a location's block against a fixed list of see-through materials and
 * collect the online players within a radius.
 */
package com.pelrator.questionable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Util {

	/** Blocks that let light through. */
	private static final Material[] TRANSPARENT = new Material[] { Material.GLASS, Material.THIN_GLASS, Material.LEAVES, Material.WATER, Material.STATIONARY_WATER, Material.ICE };

	public static boolean isTransparent(Location loc) {
		Material type = loc.getBlock().getType();
		for (Material m : TRANSPARENT) {
			if (m == type) { return true; }
		}
		return false;
	}

	/** The online players in loc's world within radius blocks of it. */
	public static List<Player> getNearbyPlayers(Location loc, int radius) {
		List<Player> nearby = new ArrayList<Player>();
		for (Player pl : Bukkit.getServer().getOnlinePlayers()) {
			// Worlds are matched by name, not by object. The distance is straight-line in three
			// dimensions, and the bound is inclusive: a player 3 blocks east and 4 blocks up is 5
			// away, so it counts for radius 5.
			if (pl.getWorld().getName().equals(loc.getWorld().getName()) && pl.getLocation().distance(loc) <= radius) {
				nearby.add(pl);
			}
		}
		return nearby;
	}

}
