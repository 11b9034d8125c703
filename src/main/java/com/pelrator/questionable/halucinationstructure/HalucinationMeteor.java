/*
 * Drops a fake burning meteor on one player. A 2x2x3 column appears at height 120, up to 20 blocks
 * away in X and Z, and falls one block per run of a task repeating every 3 ticks. Each run first
 * sends back the real blocks of the last frame, then draws the next. When the column reaches a
 * non-empty block, the task stops, an explosion and sound play, and fake lava covers a 6x6 patch
 * of ground. Every faked location is kept, so removeCreated can hand them all to a reverter.
 */
package com.pelrator.questionable.halucinationstructure;

import com.pelrator.questionable.HalucinationReverter;
import com.pelrator.questionable.Main;
import com.pelrator.questionable.util.packets.Packet;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HalucinationMeteor implements HalucinationStructure, Runnable
{
	private String plName;
	/**
	 * Holds every location ever faked, lava included, so it may hold the same block more than
	 * once.
	 */
	private ArrayList<Location> created = new ArrayList<Location>();
	/**
	 * Holds only the current frame, which pushNewSet undoes and clears.
	 */
	private ArrayList<Location> lastLoc = new ArrayList<Location>();
	private int id;
	private Location loc; //the current meteor start loc
	private Random rand = new Random();

	public HalucinationMeteor(String plName)
	{
		this.plName = plName;
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null)
			return;
		loc = pl.getLocation().clone();
		loc.setY(120);
		
		// nextInt(41) - 20 gives an offset from -20 to 20; a roll of 7 moves X by -13.
		loc.setX(loc.getX() + (rand.nextInt(41) - 20));
		loc.setZ(loc.getZ() + (rand.nextInt(41) - 20));
		
		// The task starts at once and repeats every 3 ticks. An offline player makes the
		// constructor return early, so no task starts and loc stays null.
		id = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, this, 0L, 3L);
	}
	
	private void sendMeteor(Location origin, Player pl)
	{
		Location print = origin.clone();
		// Layers i = 0 and 1 are netherrack and layer i = 2 is fire, each a 2x2 square from
		// origin. print is reused, so each coordinate is reset from origin.
		for (int i = 0; i < 3; i++)
		{
			print.setY(origin.getY() + i);
			for (int j = 0; j < 2; j++)
			{
				print.setX(origin.getX() + j);
				for (int k = 0; k < 2; k++)
				{
					print.setZ(origin.getZ() + k);
					if (i == 2)
						sendFire(print, pl);
					else
						sendNetherrack(print, pl);
				}
			}
		}
	}
	
	private void sendNetherrack(Location loc, Player pl)
	{
		pl.sendBlockChange(loc, Material.NETHERRACK, (byte)0);
		// Tracked in lastLoc, as the fire is, so the next frame sends the real block back.
		lastLoc.add(loc.getBlock().getLocation());
		created.add(loc.getBlock().getLocation());
	}
	
	private void sendFire(Location loc, Player pl)
	{
		pl.sendBlockChange(loc, Material.FIRE, (byte)0);
		lastLoc.add(loc.getBlock().getLocation());
		created.add(loc.getBlock().getLocation());
	}
	
	private void sendLava(Location loc, Player pl)
	{
		Location check = loc.clone();
		check.setY(loc.getY() - 1);
		// Lava is drawn only where the real block below is not air, so it lies on surfaces.
		if (check.getBlock().getType() != Material.AIR)
		{
			pl.sendBlockChange(loc, Material.LAVA, (byte)0);
			created.add(loc.getBlock().getLocation());
		}
	}
	
	private void pushNewSet(Player pl)
	{
		for (Location loc : lastLoc)
			pl.sendBlockChange(loc, loc.getBlock().getTypeId(), loc.getBlock().getData());
		lastLoc.clear();
	}
	
	private void end()
	{
		Main.instance.getServer().getScheduler().cancelTask(id);
		Player pl = Main.instance.getServer().getPlayer(plName);
		pushNewSet(pl);
		if (pl == null)
			return;
		//Send explosion particle and a shitload of lava beneath
		Packet.sendExplosion(loc, pl, 1);
		Packet.sendSoundAtLocation(pl, loc, "random.explode");
		Location origin = loc.clone();
		// Walks down while the real block is empty and above y 10. The -3 shifts below then make
		// the 6x6 patch run from -3 to +2 around the impact.
		while (origin.getBlock().isEmpty() && origin.getBlock().getY() > 10)
			origin.setY(origin.getY() - 1);
		origin.setX(origin.getX() - 3);
		origin.setZ(origin.getZ() - 3);
		Location print = origin.clone();
		for (int i = 0; i < 6; i++)
		{
			print.setX(origin.getX() + i);
			for (int j = 0; j < 6; j++)
			{
				print.setZ(origin.getZ() + j);
				sendLava(print, pl);
			}
		}
	}
	
	@Override
	public void removeCreated() 
	{
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null)
			return;
		new HalucinationReverter(pl, created, 2);
	}

	@Override
	public void run()
	{
		Player pl = Main.instance.getServer().getPlayer(plName);
		// A player who left sees none of the meteor any more, so it stops falling.
		if (pl == null)
		{
			Main.instance.getServer().getScheduler().cancelTask(id);
			return;
		}
		pushNewSet(pl);
		//Move the meteor down one block
		//Check if it hit a block
		loc.setY(loc.getY() - 1);
		// The worlds are compared first, because Location.distance throws for locations in
		// different worlds.
		if (pl.getWorld().getName().equals(loc.getWorld().getName()))
			if (pl.getLocation().distance(loc) < 5)
				pl.damage(0);
		if (loc.getBlock().isEmpty() == false)
			end();
		else//Otherwise send a meteor
			sendMeteor(loc, pl);
	}
}
