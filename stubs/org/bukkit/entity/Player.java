// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
	public void sendBlockChange(Location loc, Material material, byte data);

	public void sendBlockChange(Location loc, int material, byte data);

	/** relative false fixes the player's time; true runs it that far ahead of the world's. */
	public void setPlayerTime(long time, boolean relative);

	public long getPlayerTime();

	public void resetPlayerTime();

	public void setSprinting(boolean sprinting);

	public void playEffect(Location loc, Effect effect, int data);
}
