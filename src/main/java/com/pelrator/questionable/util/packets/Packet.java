/*
 * Builds server packets for sounds, lightning and explosions and writes them straight to one
 * player's connection, so only that client sees or hears them. Every raw packet goes through send,
 * which casts the Player to CraftPlayer. sendBukkitSound uses Bukkit's playEffect instead.
 */
package com.pelrator.questionable.util.packets;

import java.util.ArrayList;

import net.minecraft.server.EntityLightning;
import net.minecraft.server.Packet60Explosion;
import net.minecraft.server.Packet62NamedSoundEffect;
import net.minecraft.server.Packet71Weather;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sounds and effects sent to one player alone; nothing changes in the world.
 */
public class Packet {

	private Packet() {}

	public static void sendSound(Player pl, String sound) {
		sendSoundAtLocation(pl, pl.getLocation(), sound);
	}

	public static void sendSoundAtLocation(Player pl, Location loc, String sound) {
		// Volume and pitch are fixed at 1.
		send(pl, new Packet62NamedSoundEffect(sound, loc.getX(), loc.getY(), loc.getZ(), 1.0F, 1.0F));
	}

	public static void sendBukkitSound(Location loc, Player pl, Effect effect, int data) {
		pl.playEffect(loc, effect, data);
	}

	public static void sendLightning(Location loc, Player pl) {
		// The lightning entity only carries the position into the packet; this code never adds it
		// to the world.
		send(pl, new Packet71Weather(new EntityLightning(((CraftWorld) loc.getWorld()).getHandle(), loc.getX(), loc.getY(), loc.getZ())));
	}

	public static void sendExplosion(Location loc, Player pl, int radius) {
		// The empty block list means the client removes no blocks. The int radius is widened to
		// float.
		send(pl, new Packet60Explosion(loc.getX(), loc.getY(), loc.getZ(), radius, new ArrayList<Object>()));
	}

	private static void send(Player pl, net.minecraft.server.Packet packet) {
		((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(packet);
	}
}
