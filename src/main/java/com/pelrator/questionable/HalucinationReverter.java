package com.pelrator.questionable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Restores client-side fake blocks by resending each location's real type and data, `speed` random
 * blocks per tick, then cancels itself.
 */
public class HalucinationReverter implements Runnable {


	/**
	 * A newer reverter for the same player replaces the entry; the older one keeps running on its
	 * task. A reverter removes its own entry when it ends.
	 */
	private static HashMap<Player, HalucinationReverter> reverters = new HashMap<Player, HalucinationReverter>();
	
	private ArrayList<Location> revert = new ArrayList<Location>();
	private Player pl;
	
	private int id, speed;
	
	public HalucinationReverter(Player pl, ArrayList<Location> revert, int speed) {
		this.pl = pl;
		// Shares the caller's list and empties it as blocks are restored.
		this.revert = revert;
		this.speed = speed;
		reverters.put(pl, this);

		// Runs every tick starting immediately.
		id = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, this, 0, 1);
	}
	
	public void end() {
		Main.instance.getServer().getScheduler().cancelTask(id);
		if (reverters.get(pl) == this) { reverters.remove(pl); }
	}

	@Override
	public void run() {
		if (revert.isEmpty()) {
			end();
			return;
		}
		Random rand = new Random();
		for(int i = 0; i < speed; i++) {
			int index = rand.nextInt(revert.size());
			Location loc = revert.get(index);	
			pl.sendBlockChange(loc, loc.getBlock().getTypeId(), loc.getBlock().getData());
			revert.remove(index);
			// Stops early when fewer than `speed` blocks were left, since nextInt(0) would throw.
			if (revert.size() == 0) { break; }
		}
		
		if (revert.size() == 0) {
			end();
		}
	}
	
	
	
}
