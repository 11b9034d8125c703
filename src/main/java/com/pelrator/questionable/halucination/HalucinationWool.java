/*
 * Advances the player's sky time by 8 each tick. When the player stands on a non-air block not yet
 * painted, that block turns to wool in a new random color and a square spiral restarts from it.
 * Each tick extends the spiral five steps, painting solid non-transparent blocks and rarely adding
 * a wool HalucinationTree. The spiral stops if the player changes world or gets over 80 blocks
 * away. end reverts the painted blocks, removes the trees and resets time.
 */
package com.pelrator.questionable.halucination;

import com.pelrator.questionable.HalucinationLoop;
import com.pelrator.questionable.HalucinationReverter;
import com.pelrator.questionable.Main;
import com.pelrator.questionable.Util;
import com.pelrator.questionable.halucinationstructure.HalucinationStructure;
import com.pelrator.questionable.halucinationstructure.HalucinationTree;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HalucinationWool implements Halucination {

	
	private ArrayList<Location> allTransformed = new ArrayList<Location>();
	
	private ArrayList<HalucinationStructure> structures = new ArrayList<HalucinationStructure>();
	
	private byte color;
	
	private Location print = null;
	private String plName;
	
	private int direction;
	
	public HalucinationWool(String plName) {
		this.plName = plName;
	}
	
	private int iterate = 0;
	private int offset = 0;
	
	
	private Random rand = new Random();
	
	@Override
	public void doTick() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		pl.setPlayerTime(pl.getPlayerTime() + 8, false);
		
		
		Location plStanding = pl.getLocation().clone();
		plStanding.setY(plStanding.getY() - 1);
		// The contains check keeps the spiral from restarting while the player walks on blocks it
		// already painted.
		if (!plStanding.getBlock().isEmpty() && !allTransformed.contains(plStanding.getBlock().getLocation())) {
			color =  HalucinationLoop.getRandColor();
			setBlock(plStanding, pl);
			
			print = plStanding.clone();
			iterate = 1;
			offset = 0;
			direction = 0;
		}
		
		if (print == null) { return; }
		
		// Worlds are compared by name; on a mismatch print is dropped until the player steps on an
		// unpainted block again.
		if (!print.getWorld().getName().equals(pl.getLocation().getWorld().getName())) {
			print = null;
			return;
		} // they are in a different dimension so just put this halucination's colorfulness to a stop
		if (print.distance(pl.getLocation()) > 80) {
			print = null;
			return;
		}
		// OK all we need to do now is set a couple of blocks
		for(int i = 0; i < 5; i++) {
				// offset counts the steps taken on the current leg; each loop pass moves print
				// exactly one block.
				offset++; // we need to go to the next block
				if (direction == 0) {	
					print.setX(print.getX() + 1); // go along the X axis
				} else if (direction == 1) {
					print.setZ(print.getZ() + 1); // go up the Z axis
				} else if (direction == 2) {
					print.setX(print.getX() - 1); // go BACK along the X axis
				} else if (direction == 3) {
					print.setZ(print.getZ() - 1); // go back down the Z axis
				}
				
				if (!print.getBlock().isEmpty() && !Util.isTransparent(print)) {
					setBlock(print, pl);
					// Each painted block has a 1 in 800 chance of growing a fake wool tree.
					if (rand.nextInt(800) == 5) {
						structures.add(new HalucinationTree(print, Material.WOOL, false, pl.getName()));
					}
				}
				// Leg lengths grow as 1,1,2,2,3,3,…: iterate goes up when direction reaches 2 and
				// again when it wraps from 4 to 0, so each length is used for two legs.
				if (offset >= iterate) {
					direction++;
					offset = 0;
					
					if (direction >= 4) {
						direction = 0; 
						iterate++;
					} else if (direction == 2) { iterate++; }
					
				}
				
		}
			
	}
	
	
	private void setBlock(Location loc, Player pl) {
		allTransformed.add(loc.getBlock().getLocation());
		// color is chosen only when a spiral starts, so every block of one spiral shares it.
		pl.sendBlockChange(loc, Material.WOOL, color);
		
	}
	


	@Override
	public void end() {
		
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl != null) {
			// Restores up to 20 painted blocks per reverter run; trees are removed even when the
			// player is offline.
			new HalucinationReverter(pl, allTransformed, 20);
		}
		for(HalucinationStructure h: structures) {
			h.removeCreated();
		}
		if (pl == null ) { return; }
		Location goTo = pl.getLocation().clone();
		goTo.setX(pl.getLocation().getX() + 1000);
		Location start = pl.getLocation().clone();
		// Teleports the player 1000 blocks along x and straight back to the saved start location.
		pl.teleport(goTo);
		pl.teleport(start);
		pl.resetPlayerTime();
		
	}

}
