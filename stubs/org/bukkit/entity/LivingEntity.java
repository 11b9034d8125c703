// Stand-in of the Bukkit API (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
	public Location getEyeLocation();

	public boolean addPotionEffect(PotionEffect effect);

	public void removePotionEffect(PotionEffectType type);

	public void damage(int amount);
}
