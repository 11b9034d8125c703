/*
 * On creation it plays a record effect and fixes the player's sky time. Each tick it rarely sends
 * fake lightning with thunder, occasionally places a fake jack-o'-lantern on the surface nearby,
 * and resends the real state of air blocks along the player's line of sight. Pumpkin locations
 * gather in created, which end passes to a HalucinationReverter at 20 per run.
 */
package com.pelrator.questionable.halucination;

import com.pelrator.questionable.HalucinationReverter;
import com.pelrator.questionable.Main;
import com.pelrator.questionable.util.packets.Packet;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;

public class HalucinationPumpkin implements Halucination {

	
	private Random rand = new Random();
	private String plName;
	
	private ArrayList<Location> created = new ArrayList<Location>();
	
	public HalucinationPumpkin(String plName) {
		this.plName = plName;
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		Packet.sendBukkitSound(pl.getLocation(), pl, Effect.RECORD_PLAY, 2256);
		pl.setPlayerTime(14000, false);
	}
	
	@Override
	public void doTick() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		
		if (rand.nextInt(300) == 30) {
			Location strike = pl.getLocation().clone();
			// nextInt(101)-50 gives an offset from -50 to 50 on each horizontal axis.
			strike.setX(strike.getX() + rand.nextInt(101) - 50);
			strike.setZ(strike.getZ() + rand.nextInt(101) - 50);
			Packet.sendLightning(strike, pl);
			Packet.sendSound(pl, "ambient.weather.thunder");
		}
		
		if (rand.nextInt(60) == 7) {
			Location spawnLoc = pl.getLocation().clone();
			// The spawn point starts at the player, so the loop always runs at least once; each
			// pass shifts it by -20 to 19 per axis until it is at least sqrt(3) blocks away.
			while(spawnLoc.distanceSquared(pl.getLocation()) < 3) {
				spawnLoc.setX(spawnLoc.getX() + (rand.nextInt(40) - 20));
				spawnLoc.setZ(spawnLoc.getZ() + (rand.nextInt(40) - 20));
			}
			// Places the pumpkin one block above the highest block in that column.
			spawnLoc.setY(spawnLoc.getWorld().getHighestBlockYAt(spawnLoc) + 1);
			sendPumpkin(pl, spawnLoc);
		}
		
		// Walks up to 30 blocks along the view and resends each air block's real state until the
		// first non-air block, so a fake block in an air cell in sight is replaced by the real
		// one.
		BlockIterator bitr = new BlockIterator(pl, 30);
		Block b;
		while(bitr.hasNext()) {
			b = bitr.next();
			if (b == null) {
				continue;
			}
			if (!b.isEmpty()) {
				break;
			}
			pl.sendBlockChange(b.getLocation(), b.getType(), b.getData());
		}
	}
	

	public void sendPumpkin(Player pl, Location loc) {
		double distX = pl.getLocation().getX() - loc.getX();
		double distZ = pl.getLocation().getZ() - loc.getZ();
		
		// The data byte depends on which difference is smaller and on its sign. Example: player at
		// (0,0) and pumpkin at (3,-10): distX=-3 and distZ=10, the X branch is taken, and distX<0
		// selects 8.
		if (Math.abs(distX) < Math.abs(distZ)) {
			if (distX >= 0) {
				pl.sendBlockChange(loc.getBlock().getLocation(), Material.JACK_O_LANTERN, (byte) 0);
			} else {
				pl.sendBlockChange(loc.getBlock().getLocation(), Material.JACK_O_LANTERN, (byte)8); 
			}
		} else {
			if (distZ >= 0) {
				pl.sendBlockChange(loc.getBlock().getLocation(), Material.JACK_O_LANTERN, (byte)4);
			} else {
				pl.sendBlockChange(loc.getBlock().getLocation(), Material.JACK_O_LANTERN, (byte)12);
			}
		}
		
		
		
		// The location is stored unrounded; the reverter rounds it through getBlock when
		// restoring.
		created.add(loc);
	}
	
	@Override
	public void end() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		pl.resetPlayerTime();
		new HalucinationReverter(pl, created, 20);
	}

}
