/*
 * Checks that an HPlayer spawns only for its viewer list and turns each teleport, look and
 * velocity change into the matching entity packet on the next tick. tickAndCount stores the
 * viewer's packet count in seen before ticking, so packets(viewer, type, seen) afterwards gives
 * just that tick's packets.
 */
package com.pelrator.questionable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrator.questionable.util.packets.entity.HPlayer;

import java.util.Arrays;

import net.minecraft.server.Packet20NamedEntitySpawn;
import net.minecraft.server.Packet28EntityVelocity;
import net.minecraft.server.Packet29DestroyEntity;
import net.minecraft.server.Packet31RelEntityMove;
import net.minecraft.server.Packet32EntityLook;
import net.minecraft.server.Packet33RelEntityMoveLook;
import net.minecraft.server.Packet34EntityTeleport;
import net.minecraft.server.Packet35EntityHeadRotation;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Test;

/** A fake player as a caller drives it, tracked by the plug-in on each server tick. */
public class HPlayerTest extends ServerTest {

	private CraftPlayer viewer;
	private int seen;

	/** Ticks once and gives how many packets the viewer got in that tick. */
	private int tickAndCount() {
		seen = viewer.getHandle().netServerHandler.packets.size();
		tick(1);
		return viewer.getHandle().netServerHandler.packets.size() - seen;
	}

	@Test
	public void onlyItsViewerSeesItMoveAndTurn() {
		viewer = player("Viewer");
		CraftPlayer other = player("Other");
		HPlayer ghost = new HPlayer(Arrays.<Player>asList(viewer), at(5.5, 64, 5.5), "Ghost");
		ghost.spawn();
		// spawn() sends this packet at once, before any tick.
		Packet20NamedEntitySpawn spawn = packets(viewer, Packet20NamedEntitySpawn.class, 0).get(0);
		assertEquals("Ghost", spawn.name);
		assertEquals(ghost.getEntityId(), spawn.id);
		tickAndCount();

		Location to = ghost.getLocation().clone();
		to.setX(to.getX() + 2);
		ghost.teleport(to);
		tickAndCount();
		// 2 blocks are 2 × 32 = 64 in 1/32 block, within the 4-block reach of a relative move.
		assertEquals(64, packets(viewer, Packet31RelEntityMove.class, seen).get(0).dx);

		to.setX(to.getX() + 10);
		ghost.teleport(to);
		tickAndCount();
		// A 10-block jump is past that reach, so a teleport carries the absolute x instead: (7.5 +
		// 10) × 32 = 560.
		assertEquals(560, packets(viewer, Packet34EntityTeleport.class, seen).get(0).x);

		ghost.lookAtPoint(at(to.getX() + 5, to.getY(), to.getZ() + 5));
		tickAndCount();
		assertEquals(1, packets(viewer, Packet32EntityLook.class, seen).size());
		assertEquals(1, packets(viewer, Packet35EntityHeadRotation.class, seen).size());

		ghost.setVelocity(new Vector(0.5, 0, 0));
		tickAndCount();
		// One for the change over 0.2, one that an HPlayer gets on every tick.
		assertEquals(2, packets(viewer, Packet28EntityVelocity.class, seen).size());

		// Steps of 1.6/32 block and 2 degrees, each under what is sent, add up to one move and look.
		int moved = viewer.getHandle().netServerHandler.packets.size();
		// Over the three steps x goes from 17.5 to 17.65. floor(17.65 × 32) − 560 = 564 − 560 = 4,
		// which is the dx checked below.
		for (int i = 0; i < 3; i++) {
			to = ghost.getLocation().clone();
			to.setX(to.getX() + 0.05);
			to.setYaw(to.getYaw() + 2);
			ghost.teleport(to);
			tickAndCount();
		}
		assertEquals(1, packets(viewer, Packet33RelEntityMoveLook.class, moved).size());
		assertEquals(4, packets(viewer, Packet33RelEntityMoveLook.class, moved).get(0).dx);
		assertEquals(1, packets(viewer, Packet35EntityHeadRotation.class, moved).size());

		ghost.destroyEntity();
		// The destroy packet is sent at once, without a tick.
		assertEquals(ghost.getEntityId(), packets(viewer, Packet29DestroyEntity.class, 0).get(0).ids[0]);
		ghost.teleport(at(0, 63, 0));
		// After destroyEntity, a teleport sends nothing on the next tick.
		assertEquals(0, tickAndCount());
		// Other was never in the viewer list, so it got no packet at all.
		assertTrue(other.getHandle().netServerHandler.packets.isEmpty());
	}
}
