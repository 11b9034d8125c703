/*
 * Each tick with the player online, reapplies strong slowness and nausea, forces sprinting and
 * overwrites the horizontal velocity with a 0.1 push along the facing direction. end removes both
 * effects.
 */
package com.pelrator.questionable.halucination;

import com.pelrator.questionable.Main;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class HalucinationSpeed implements Halucination {
	
	private String plName;
	

	
	public HalucinationSpeed(String plName) {
		this.plName = plName;

	}

	@Override
	public void doTick() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		
		pl.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 100));
		pl.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000, 1));
		pl.setSprinting(true);
		
		
		// The vertical velocity is kept. Yaw 0 gives x=0 and z=0.1; yaw 90 gives x=-0.1 and z
		// about 0.
		float xvel = (-1) * (0.1F * (float)Math.sin(Math.toRadians(pl.getLocation().getYaw()))); // x parallel
		float zvel = 0.1F * (float)Math.cos(Math.toRadians(pl.getLocation().getYaw())); // z parallel
		pl.setVelocity(new Vector(xvel, pl.getVelocity().getY(), zvel));
	}
	
	@Override
	public void end() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		pl.removePotionEffect(PotionEffectType.SLOW);
		pl.removePotionEffect(PotionEffectType.CONFUSION);
	}

}
