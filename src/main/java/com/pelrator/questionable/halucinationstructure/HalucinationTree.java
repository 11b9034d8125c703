/*
 * Grows a fake tree for one player, one step per run of a task repeating every 3 ticks. Each trunk
 * run draws a 2x2 layer of log and moves up one, until the height passes maxHeight. The next run
 * then draws the whole crown in the given material and stops the task. WOOL crowns get one random
 * colour, fixed in the constructor. Every faked block is recorded, so removeCreated can stop
 * growth and revert them.
 */
package com.pelrator.questionable.halucinationstructure;

import com.pelrator.questionable.HalucinationLoop;
import com.pelrator.questionable.HalucinationReverter;
import com.pelrator.questionable.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HalucinationTree implements Runnable, HalucinationStructure
{
	private Material material;
	private byte color;
	private boolean isColored = false;
	private int id;
	private boolean isLeaves = false;
	private ArrayList<Location> created = new ArrayList<Location>();
	private String plName;
	/**
	 * Holds the trunk's current layer corner, and the crown's origin while the crown is drawn.
	 */
	private Location print;
	private Random rand;
	private int maxHeight;
	
	public HalucinationTree(Location loc, Material material, boolean isBurning, String plName)
	{
		this.material = material;
		if (this.material == Material.WOOL)
		{
			this.isColored = true;
			color = HalucinationLoop.getRandColor();
		}
		this.plName = plName;
		print = loc.clone();
		rand = new Random();
		// The y terms cancel, leaving a bound of about 29, so from 0 to 28 layers are added to
		// loc's block y. For y 64.0 and a roll of 5, maxHeight is 69, and trunk layers 64 to 69
		// are drawn.
		maxHeight = rand.nextInt((int) (15 - loc.getY() + 7 + (loc.getY() + 7)));
		maxHeight = loc.getBlockY() + maxHeight;
		id = Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, this, 0L, 3L);
	}
	
	@Override
	public void run()
	{
		Player pl = Main.instance.getServer().getPlayer(plName);
		// A player who left sees none of the tree any more, so it stops growing.
		if (pl == null)
		{
			end();
			return;
		}
		if (isLeaves)
		{
			// The crown starts at the level above the last trunk layer, shifted -2 so a 6x6 square
			// surrounds the 2x2 trunk.
			print.setX(print.getX() - 2);
			print.setZ(print.getZ() - 2);
			Location origin = print.clone();
			for (int i = 0; i < 6; i++)
			{
				print.setZ(origin.getZ() + i);
				for (int j = 0; j < 6; j++)
				{
					print.setX(origin.getX() + j);
					//Leave out the four corners of the layer
					if (!((i == 0 && j == 0) || (j == 5 && i == 0) || (j == 0 && i == 5) || (j == 5 && i == 5)))
						setBlock(pl, print);
				}
			}
			// Adds two blocks beyond the middle of each side, making the layer rounder.
			print.setX(origin.getX() + 2);
			print.setZ(origin.getZ() - 1);
			setBlock(pl, print);
			print.setX(print.getX() + 1);
			setBlock(pl, print);
			print.setX(origin.getX() - 1);
			print.setZ(origin.getZ() + 2);
			setBlock(pl, print);
			print.setZ(print.getZ() + 1);
			setBlock(pl, print);
			print.setZ(origin.getZ() + 6);
			print.setX(origin.getX() + 2);
			setBlock(pl, print);
			print.setX(print.getX() + 1);
			setBlock(pl, print);
			print.setX(origin.getX() + 6);
			print.setZ(origin.getZ() + 2);
			setBlock(pl, print);
			print.setZ(print.getZ() + 1);
			setBlock(pl, print);
			
			// Then come two smaller layers, each one block higher and one further in: a 4x4, then
			// a 2x2, both centred.
			for (int h = 0; h < 2; h++)
			{
				origin.setY(origin.getY() + 1);
				origin.setX(origin.getX() + 1);
				origin.setZ(origin.getZ() + 1);
				print = origin.clone();
				for (int j = 0; j < (h == 0 ? 4 : 2); j++)
				{
					print.setZ(origin.getZ() + j);
					for (int k = 0; k < (h == 0 ? 4 : 2); k++)
					{
						print.setX(origin.getX() + k);
						setBlock(pl, print);
					}
				}
			}
			end();
		}
		else
		{
			setBlock(pl, print);
			print.setX(print.getX() + 1);
			setBlock(pl, print);
			print.setZ(print.getZ() + 1);
			setBlock(pl, print);
			print.setX(print.getX() - 1);
			setBlock(pl, print);
			print.setZ(print.getZ() - 1);
			print.setY(print.getY() + 1);
			// This flips only while isLeaves is false, and the crown run ends the task, so the
			// switch happens once.
			if (print.getY() > maxHeight)
				isLeaves = !isLeaves;
		}
	}
	
	private void end()
	{
		Main.instance.getServer().getScheduler().cancelTask(id);
	}
	
	private void setBlock(Player pl, Location loc)
	{
		// The same calls draw trunk or crown depending on isLeaves. Data is the random colour only
		// when the material is wool.
		if (isLeaves == false)
		{
			pl.sendBlockChange(loc, Material.LOG, (byte)3);
			created.add(loc.getBlock().getLocation());
		}
		else
		{
			pl.sendBlockChange(loc, material, isColored ? color : (byte)0);
			created.add(loc.getBlock().getLocation());
		}
	}
	
	@Override
	public void removeCreated() 
	{
		// Stops the growth first, so that no block is drawn after the reverter is done.
		end();
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null)
			return;
		// The reverter sends the real blocks back, 2 per tick.
		new HalucinationReverter(pl, created, 2);
	}
}
