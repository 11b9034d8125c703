/*
 * Sends the named player fake blocks that only their client sees. Each tick first restores last
 * tick's fire layer. Then, only while the block under the feet is not air, it applies blindness,
 * scatters netherrack topped with fire one block below the player, lays a netherrack pad underfoot
 * and rarely plays a sound. transformed collects every changed location for end, which hands them
 * to a HalucinationReverter. lastSet holds only the fire layer so it can be cleared each tick.
 */
package com.pelrator.questionable.halucination;

import com.pelrator.questionable.HalucinationReverter;
import com.pelrator.questionable.Main;
import com.pelrator.questionable.util.packets.Packet;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HalucinationBadTrip implements Halucination {

	private String plName;
	private ArrayList<Location> transformed = new ArrayList<Location>(); // changed blocks
	private ArrayList<Location> lastSet = new ArrayList<Location>(); // used to track changed blocks that are fire


	private Random rand = new Random();
	
	public HalucinationBadTrip(String plName) {
		this.plName = plName;
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		// The second argument false stops the sky time from advancing; end resets it.
		pl.setPlayerTime(14000, false);		
	}
	
	@Override
	public void doTick() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		
		Location playerFeet = pl.getLocation().clone();
		playerFeet.setY(playerFeet.getY() - 1);
		// Clearing comes before the air check, so the old fire disappears even while the player is
		// airborne, and no new layer is drawn that tick.
		clearPreviousLayer(pl);
		if(playerFeet.getBlock().isEmpty()) { return; }
		pl.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000, 1));

		// fire
		Location origin = pl.getLocation().clone();
		origin.setY(origin.getY() - 1);
		// With offsets of -7 and a 14-step loop, the square is asymmetric: a player at x=100 gets
		// columns 93 through 106.
		origin.setX(origin.getX() - 7);
		origin.setZ(origin.getZ() - 7);
		Location print = origin.clone();
		for(int i = 0; i < 14; i++) {
			print.setX(origin.getX() + i);
			for(int j = 0; j < 14; j++) {
				print.setZ(origin.getZ() + j);
				sendFire(print, pl);
			}
		}
		
		// Moving the corner back by one lets the 3 by 3 loop cover x-1 to x+1 and z-1 to z+1
		// around the feet.
		playerFeet.setX(playerFeet.getX() - 1);
		playerFeet.setZ(playerFeet.getZ() - 1);
		
		print = playerFeet.clone();
		
		// netherrack under the player
		for(int i = 0; i < 3; i++) {
			print.setX(playerFeet.getX() + i);
			for(int j = 0; j < 3; j++) {
				print.setZ(playerFeet.getZ() + j);
				sendNetherrack(print, pl);
			}
		}
		
		if (rand.nextInt(300) == 11) { Packet.sendSound(pl, "mob.blaze.breathe"); }
		if (rand.nextInt(500) == 12) { Packet.sendSound(pl, "mob.wolf.growl"); }
		
	}
	
	
	public void sendNetherrack(Location loc, Player pl) {
		transformed.add(loc.getBlock().getLocation());
		pl.sendBlockChange(loc, Material.NETHERRACK, (byte) 0);
	}
	
	public void sendAir(Location loc, Player pl) {
		transformed.add(loc.getBlock().getLocation()); 
		pl.sendBlockChange(loc, Material.AIR, (byte) 0);
	}
	
	public void sendFire(Location loc, Player pl) {
		// Only when nextInt(3) returns 1 does a cell get fire, so about a third of the 196 cells
		// are changed each tick.
		if (rand.nextInt(3) != 1) { return; }
		transformed.add(loc.getBlock().getLocation());
		// Both the netherrack and the fire above it go into lastSet, so clearPreviousLayer
		// restores them next tick; pad blocks from sendNetherrack are not in lastSet and are only
		// restored at end.
		lastSet.add(loc.getBlock().getLocation());
		pl.sendBlockChange(loc, Material.NETHERRACK, (byte) 0);
		Location fire = loc.clone();
		fire.setY(fire.getY() + 1);
		// Fire goes on the block above the netherrack just sent.
		pl.sendBlockChange(fire, Material.FIRE, (byte) 0);
		lastSet.add(fire.getBlock().getLocation());
	}

	public void clearPreviousLayer(Player pl) {
		for(Location loc: lastSet) {
			// Resends the block's real type and data from the server world, undoing the fake
			// block.
			pl.sendBlockChange(loc, loc.getBlock().getTypeId(), loc.getBlock().getData());
		}
		lastSet.clear();
	}
			
	@Override
	public void end() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		clearPreviousLayer(pl);
		// Restores up to 80 stored locations per reverter run.
		new HalucinationReverter(pl, transformed, 80);
		pl.removePotionEffect(PotionEffectType.BLINDNESS);
		pl.resetPlayerTime();
	}

}
