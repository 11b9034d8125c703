/*
 * Shows one player a fake wool block and then its six face neighbours, over two runs of a
 * scheduled task, after which the task cancels itself. The real world is never changed; only the
 * player's client is sent block changes. The task id comes from setId, and end uses it to cancel.
 */
package com.pelrator.questionable.halucinationstructure;

import com.pelrator.questionable.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HalucinationDisk implements Runnable
{
	private Location loc;
	/**
	 * Counts the runs. Run 0 draws the centre block and then increments this. Run 1 draws the
	 * neighbours and ends the task.
	 */
	private int itteration = 0;
	private int id;
	private byte color;
	private Player pl;

	public HalucinationDisk(Location loc, byte color, Player pl)
	{
		this.loc = loc.clone();
		this.color = color;
		this.pl = pl;
	}

	/**
	 * This has to be given this task's scheduler id before end can stop it; until then the field
	 * holds 0.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	public void end()
	{
		Main.instance.getServer().getScheduler().cancelTask(id);
	}

	@Override
	public void run()
	{
		if (pl == null)
		{
			end();
			return;
		}
		if (itteration == 0)
			pl.sendBlockChange(loc, Material.WOOL, color);
		else if (itteration == 1)
		{
			// Each axis starts from a fresh clone, so only one coordinate differs from loc, which
			// gives the six face neighbours and no diagonals.
			Location print = loc.clone();
			print.setY(loc.getY() + 1);
			pl.sendBlockChange(print, Material.WOOL, color);
			print.setY(loc.getY() - 1);
			pl.sendBlockChange(print, Material.WOOL, color);
			print = loc.clone();
			print.setX(loc.getX() + 1);
			pl.sendBlockChange(print, Material.WOOL, color);
			print.setX(loc.getX() - 1);
			pl.sendBlockChange(print, Material.WOOL, color);
			print = loc.clone();
			print.setZ(loc.getZ() + 1);
			pl.sendBlockChange(print, Material.WOOL, color);
			print.setZ(loc.getZ() - 1);
			pl.sendBlockChange(print, Material.WOOL, color);

			end();
			return;
		}
		else if (itteration > 1)
		{
			end();
			return;
		}
		itteration++;
	}


}
