/*
 * Runs the plug-in. On enable it stores itself and its logger in static fields and schedules two
 * tasks that run every server tick: the halucination loop and the tracking of custom entities.
 * Player commands go to HalucinationLoop to start or end a halucination for the sender.
 */
package com.pelrator.questionable;

import com.pelrator.questionable.halucination.Halucination;
import com.pelrator.questionable.util.packets.entity.CustomEntityTracker;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: keeps the drugged players, ticks their halucinations and the custom entities, and
 * takes the newhalucination and endhalucination commands.
 */
public class Main extends JavaPlugin {

	/**
	 * Assigned in onEnable, so it is null until the server has enabled the plug-in.
	 */
	public static Main instance;
	public static Logger log;

	/** The active halucination of each drugged player, by player name. */
	public HashMap<String, Halucination> drugged = new HashMap<String, Halucination>();

	@Override
	public void onEnable() {
		instance = this;
		log = getLogger();
		// Delay 0 and period 1 make each task run on every scheduler heartbeat, from the first one
		// on.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new HalucinationLoop(), 0L, 1L);
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				CustomEntityTracker.trackAll();
			}
		}, 0L, 1L);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A console or other non-player gets one message. Returning true keeps Bukkit from showing
		// the command's usage.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only a player can use /" + label + "!");
			return true;
		}
		Player pl = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("newhalucination")) {
			HalucinationLoop.newHalucination(pl.getName());
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("endhalucination")) {
			HalucinationLoop.endHalucination(pl);
			return true;
		}
		return false;
	}

}
