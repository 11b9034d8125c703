/*
 * While the named player is online, each tick has a 1 in 30 chance of adding a new
 * HalucinationMeteor for them to structures. end calls removeCreated on every structure collected,
 * whether or not the player is still online.
 */
package com.pelrator.questionable.halucination;

import com.pelrator.questionable.Main;
import com.pelrator.questionable.halucinationstructure.HalucinationMeteor;
import com.pelrator.questionable.halucinationstructure.HalucinationStructure;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.entity.Player;

public class HalucinationRagnarok implements Halucination {

	private String plName;
	private ArrayList<HalucinationStructure> structures = new ArrayList<HalucinationStructure>();
	private Random rand = new Random();
	
	public HalucinationRagnarok(String plName) {
		this.plName = plName;
	}

	@Override
	public void doTick() {
		Player pl = Main.instance.getServer().getPlayer(plName);
		if (pl == null) { return; }
		
		if (rand.nextInt(30) == 20) {
			structures.add(new HalucinationMeteor(plName));
		}
		
	}

	@Override
	public void end() {
		for(HalucinationStructure struct: structures) {
			struct.removeCreated();
		}
		
	}

}
