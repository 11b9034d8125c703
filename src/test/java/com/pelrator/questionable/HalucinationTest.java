package com.pelrator.questionable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrator.questionable.halucination.HalucinationBadTrip;
import com.pelrator.questionable.halucination.HalucinationPumpkin;
import com.pelrator.questionable.halucination.HalucinationRagnarok;
import com.pelrator.questionable.halucination.HalucinationSpeed;
import com.pelrator.questionable.halucination.HalucinationWool;
import com.pelrator.questionable.halucinationstructure.HalucinationDisk;
import com.pelrator.questionable.halucinationstructure.HalucinationMeteor;

import java.util.Map;

import net.minecraft.server.Packet60Explosion;
import net.minecraft.server.Packet62NamedSoundEffect;

import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

/** Each halucination as newHalucination starts it, through the player's client. */
public class HalucinationTest extends ServerTest {

	@Test
	public void woolSpiralsOverSolidBlocksWhileTimeRuns() {
		// Glass is in Util's transparent list, so the cell at 1,63,1 must stay out of the spiral,
		// as checked below.
		console.server.world.getBlockAt(1, 63, 1).setType(Material.GLASS);
		CraftPlayer a = player("A");
		Main.instance.drugged.put("A", new HalucinationWool("A"));
		tick(1);
		// The color is whatever the first cell got; every other spiral cell must match it.
		byte color = a.blockData.get(at(0, 63, 0));
		for (Location spiral : new Location[] { at(0, 63, 0), at(1, 63, 0), at(0, 63, 1), at(-1, 63, 1), at(-1, 63, 0) }) {
			assertEquals(Material.WOOL, a.blocks.get(spiral));
			assertEquals(color, (byte) a.blockData.get(spiral));
		}
		assertFalse(a.blocks.containsKey(at(1, 63, 1)));
		long time = a.getPlayerTime();
		tick(40);
		// Player time runs on by 8 per tick, so 40 ticks add 320.
		assertEquals(time + 40 * 8, a.getPlayerTime());

		HalucinationLoop.endHalucination("A");
		// 400 ticks pass before the checks, which leaves room for a restore that is spread over
		// ticks.
		tick(400);
		assertEquals(0, a.fakeBlocks().size());
		assertTrue(a.isPlayerTimeRelative());
		// Sent 1000 blocks away and back, so the client reloads what it sees.
		assertEquals(1000.5, a.teleports.get(0).getX(), 0);
		assertEquals(at(0.5, 64, 0.5), a.getLocation());
	}

	@Test
	public void badTripBurnsTheFloorButNotOverAir() {
		CraftPlayer a = player("A");
		CraftPlayer jumping = player("B");
		// B stands at y 70 over air and must get neither fake blocks nor blindness.
		jumping.teleport(at(0.5, 70, 0.5));
		Main.instance.drugged.put("A", new HalucinationBadTrip("A"));
		Main.instance.drugged.put("B", new HalucinationBadTrip("B"));
		tick(20);
		// After 20 ticks the player's time is held at 14000.
		assertEquals(14000, a.getPlayerTime());
		assertTrue(a.potionEffects.containsKey(PotionEffectType.BLINDNESS));
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				assertEquals(Material.NETHERRACK, a.blocks.get(at(x, 63, z)));
			}
		}
		Map<Location, Material> fake = a.fakeBlocks();
		int fire = 0;
		// Every fire cell must sit on faked netherrack.
		for (Map.Entry<Location, Material> e : fake.entrySet()) {
			if (e.getValue() == Material.FIRE) {
				fire++;
				Location below = e.getKey().clone();
				below.setY(below.getY() - 1);
				assertEquals(Material.NETHERRACK, fake.get(below));
			}
		}
		// About a third of the 14 by 14 cells burn each tick; without clearing, nearly all would.
		assertTrue(fire > 0 && fire < 150);
		assertEquals(0, jumping.fakeBlocks().size());
		assertFalse(jumping.potionEffects.containsKey(PotionEffectType.BLINDNESS));

		HalucinationLoop.endHalucination("A");
		tick(50);
		assertEquals(0, a.fakeBlocks().size());
		assertFalse(a.potionEffects.containsKey(PotionEffectType.BLINDNESS));
		assertTrue(a.isPlayerTimeRelative());
	}

	@Test
	public void speedPushesThePlayerTheWayItFaces() {
		CraftPlayer a = player("A");
		Location facing = a.getLocation();
		facing.setYaw(90);
		a.teleport(facing);
		Main.instance.drugged.put("A", new HalucinationSpeed("A"));
		tick(1);
		assertTrue(a.potionEffects.containsKey(PotionEffectType.SLOW));
		assertTrue(a.potionEffects.containsKey(PotionEffectType.CONFUSION));
		// Yaw 90 faces negative x, so the push of 0.1 falls wholly on x.
		assertEquals(-0.1, a.getVelocity().getX(), 1e-6);
		assertEquals(0, a.getVelocity().getZ(), 1e-6);

		HalucinationLoop.endHalucination("A");
		// Ending removes every potion effect at once, with no tick.
		assertTrue(a.potionEffects.isEmpty());
	}

	@Test
	public void meteorFallsFrameByFrameAndExplodes() {
		CraftPlayer a = player("A");
		HalucinationMeteor meteor = new HalucinationMeteor("A");
		// The meteor is not put in drugged. The loop ticks up to 200 times and stops at the first
		// explosion packet.
		for (int t = 0; t < 200 && packets(a, Packet60Explosion.class, 0).isEmpty(); t++) {
			tick(1);
			// Each frame is 2 by 2 netherrack twice over, with fire on top, and replaces the last.
			assertTrue(fake(a, Material.FIRE) <= 4);
			assertTrue(fake(a, Material.NETHERRACK) <= 8);
		}
		assertEquals(1, packets(a, Packet60Explosion.class, 0).size());
		assertEquals("random.explode", packets(a, Packet62NamedSoundEffect.class, 0).get(0).sound);
		assertTrue(fake(a, Material.LAVA) > 0);
		// After the explosion, only lava is left of it; no frame block remains.
		assertEquals(0, fake(a, Material.FIRE) + fake(a, Material.NETHERRACK));

		meteor.removeCreated();
		tick(400);
		assertEquals(0, a.fakeBlocks().size());
	}

	@Test
	public void ragnarokEndsWithEveryBlockBack() {
		CraftPlayer a = player("A");
		Main.instance.drugged.put("A", new HalucinationRagnarok("A"));
		tick(600);
		assertFalse(packets(a, Packet60Explosion.class, 0).isEmpty());
		assertTrue(fake(a, Material.LAVA) > 0);

		HalucinationLoop.endHalucination("A");
		tick(2000);
		assertEquals(0, a.fakeBlocks().size());
	}

	@Test
	public void pumpkinsFaceThePlayerAtNight() {
		CraftPlayer a = player("A");
		Main.instance.drugged.put("A", new HalucinationPumpkin("A"));
		// The record effect is played when the halucination is made, before any tick.
		assertEquals(Effect.RECORD_PLAY, a.effects.get(0));
		tick(1000);
		assertEquals(14000, a.getPlayerTime());
		Map<Location, Material> fake = a.fakeBlocks();
		assertFalse(fake.isEmpty());
		for (Location loc : fake.keySet()) {
			assertEquals(Material.JACK_O_LANTERN, fake.get(loc));
			assertEquals(64, loc.getBlockY());
			double distX = 0.5 - (loc.getX() + 0.5), distZ = 0.5 - (loc.getZ() + 0.5);
			// The expected data value comes from where the player stands, at 0.5,0.5. Worked
			// example: a pumpkin at 3,64,0 has distX −3 and distZ 0. Because |−3| < 0 is false,
			// the second branch is taken, and it gives 4 because distZ is not negative.
			int facing = Math.abs(distX) < Math.abs(distZ) ? (distX >= 0 ? 0 : 8) : (distZ >= 0 ? 4 : 12);
			assertEquals(facing, (int) a.blockData.get(loc));
		}

		HalucinationLoop.endHalucination("A");
		tick(100);
		assertEquals(0, a.fakeBlocks().size());
		assertTrue(a.isPlayerTimeRelative());
	}

	@Test
	public void aNewHalucinationEndsTheOldOne() {
		CraftPlayer a = player("A");
		Main.instance.drugged.put("A", new HalucinationBadTrip("A"));
		tick(10);
		// This command arrives while a bad trip is running. After the end command, no fake block
		// or blindness may remain from either halucination.
		console.execute("A /newhalucination");
		console.execute("A /endhalucination");
		tick(100);
		assertEquals(0, a.fakeBlocks().size());
		assertFalse(a.potionEffects.containsKey(PotionEffectType.BLINDNESS));
	}

	@Test
	public void diskBurstsOnceAndStops() {
		CraftPlayer a = player("A");
		byte red = DyeColor.RED.getData();
		HalucinationDisk disk = new HalucinationDisk(at(3, 70, 3), red, a);
		// The disk runs as its own repeating task and is handed its task id.
		disk.setId(Main.instance.getServer().getScheduler().scheduleSyncRepeatingTask(Main.instance, disk, 0L, 1L));
		tick(1);
		assertEquals(1, fake(a, Material.WOOL));
		// Red is data 14, its ordinal in DyeColor.
		assertEquals(red, (byte) a.blockData.get(at(3, 70, 3)));
		tick(1);
		// One wool block shows on the first tick and 7 by the second.
		assertEquals(7, fake(a, Material.WOOL));
		a.blocks.clear();
		tick(5);
		// With the client's blocks cleared, 5 more ticks send none, so the disk has stopped.
		assertTrue(a.blocks.isEmpty());
	}
}
