/*
 * Keeps each player's active halucination in Main.instance.drugged, keyed by player name, and
 * drives it. newHalucination ends any stored entry, picks a type (random from 0 to 4 unless
 * DEBUG_MODE forces one) and stores a new instance. Each call to run ticks every stored entry.
 * endHalucination calls end() before removing the entry. getRandColor supplies the wool data byte
 * that HalucinationWool paints with.
 */
package com.pelrator.questionable;

import com.pelrator.questionable.halucination.Halucination;
import com.pelrator.questionable.halucination.HalucinationBadTrip;
import com.pelrator.questionable.halucination.HalucinationPumpkin;
import com.pelrator.questionable.halucination.HalucinationRagnarok;
import com.pelrator.questionable.halucination.HalucinationSpeed;
import com.pelrator.questionable.halucination.HalucinationWool;

import java.util.Map;
import java.util.Random;

import org.bukkit.DyeColor;
import org.bukkit.entity.Player;

public class HalucinationLoop implements Runnable {

	
	/**
	 * Exclusive bound for nextInt, so the types are 0 to 4 and match the five switch cases;
	 * raising it without adding a case sends the extra values to the default branch, which only
	 * logs and stores nothing.
	 */
	private static final int MAX_HALUCINATION = 5;

	/** random  halucination values **/
	public static final int HALUCINATION_WOOLWORLD = 0;
	/**
	 * At -1 the type stays random; a value from 0 to 4 forces that type, and any higher value
	 * reaches the default branch.
	 */
	private static int DEBUG_MODE = -1;

	
	/**
	 * Ends any halucination already stored under plName first, so the blocks it changed are
	 * reverted.
	 */
	public static void newHalucination(String plName) {
		endHalucination(plName);
		int type = randomHalucination();
		if (DEBUG_MODE >= 0) { 
			type = DEBUG_MODE; 
		} // set DEBUG_MODE to force every new halucination to be that type
		switch(type) {
		case HALUCINATION_WOOLWORLD: Main.instance.drugged.put(plName, new HalucinationWool(plName)); break;
		case 1: Main.instance.drugged.put(plName, new HalucinationBadTrip(plName)); break;
		case 2: Main.instance.drugged.put(plName, new HalucinationSpeed(plName)); break;
		case 3: Main.instance.drugged.put(plName, new HalucinationRagnarok(plName)); break;
		case 4: Main.instance.drugged.put(plName, new HalucinationPumpkin(plName)); break;
		default: {
			Main.log.warning("Error choosing halucination for player " + plName + "! Defaulting to no halucination!");
		}
		}
	}
	public static int randomHalucination() {
		Random rand = new Random();
		return rand.nextInt(MAX_HALUCINATION);
	}
	
	public static void endHalucination(Player pl) {
		endHalucination(pl.getName());
	}
	
	public static void endHalucination(String pl) {
		if (!Main.instance.drugged.containsKey(pl)) { return; }
		// end() runs while the entry is still mapped so the halucination can revert what it
		// changed; a name with no entry returns early and nothing happens.
		Main.instance.drugged.get(pl).end();
		Main.instance.drugged.remove(pl);
	}
	
	
	/** colors **/
	public static final DyeColor[] colors = new DyeColor[] { DyeColor.BLACK, DyeColor.BLUE, DyeColor.BROWN, DyeColor.CYAN, DyeColor.GRAY, DyeColor.GREEN, DyeColor.LIGHT_BLUE, DyeColor.LIME, DyeColor.MAGENTA, DyeColor.ORANGE, DyeColor.PINK, DyeColor.PURPLE, DyeColor.RED, DyeColor.SILVER, DyeColor.WHITE, DyeColor.YELLOW };

	public static final byte getRandColor() {
		Random rand = new Random();
		// Picks uniformly among the 16 listed colors and returns that color's data byte rather
		// than the enum.
		return colors[rand.nextInt(colors.length)].getData();
	}
	
	

	@Override
	public void run() {
		// Each pass calls doTick once on every stored halucination.
		for(Map.Entry<String, Halucination> e: Main.instance.drugged.entrySet()) {
			e.getValue().doTick();
		}
		
		
	}
	
	
}
