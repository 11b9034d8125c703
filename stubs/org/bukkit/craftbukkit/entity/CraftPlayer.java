// Stand-in of CraftBukkit (stubs/): just what Questionable, its tests and the stand-in console call.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.ItemInWorldManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.NetServerHandler;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * A player with no client: what the client would have been sent is kept here, its own view of each
 * block it was sent among it, and its packets in getHandle().netServerHandler.
 */
public class CraftPlayer implements Player {
	private final EntityPlayer handle;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private long time = 0;
	private boolean timeRelative = true;
	public boolean sprinting;
	public final Map<Location, Material> blocks = new HashMap<Location, Material>();
	public final Map<Location, Byte> blockData = new HashMap<Location, Byte>();
	public final Map<PotionEffectType, PotionEffect> potionEffects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	public final List<Effect> effects = new ArrayList<Effect>();
	public final List<String> messages = new ArrayList<String>();
	public final List<Location> teleports = new ArrayList<Location>();
	public final List<Integer> damage = new ArrayList<Integer>();

	public CraftPlayer(MinecraftServer server, String name, Location location) {
		CraftWorld world = (CraftWorld) location.getWorld();
		handle = new EntityPlayer(server, world.getHandle(), name, new ItemInWorldManager(world.getHandle()));
		handle.netServerHandler = new NetServerHandler();
		this.location = location.clone();
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return handle.name;
	}

	public int getEntityId() {
		return handle.id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public Location getEyeLocation() {
		Location eye = getLocation();
		eye.setY(eye.getY() + 1.62);
		return eye;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/**
	 * Always succeeds and records the target; CraftBukkit's teleport can return false, for example
	 * when the teleport event is cancelled.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		teleports.add(location.clone());
		return true;
	}

	/**
	 * Only records what the client would see; CraftBukkit sends a block change packet instead.
	 */
	public void sendBlockChange(Location loc, Material material, byte data) {
		Location block = loc.getBlock().getLocation();
		blocks.put(block, material);
		blockData.put(block, data);
	}

	public void sendBlockChange(Location loc, int material, byte data) {
		sendBlockChange(loc, Material.getMaterial(material), data);
	}

	/** The blocks that the client sees otherwise than the world has them. */
	public Map<Location, Material> fakeBlocks() {
		Map<Location, Material> fake = new HashMap<Location, Material>();
		for (Map.Entry<Location, Material> e : blocks.entrySet()) {
			Block real = e.getKey().getBlock();
			if (e.getValue() != real.getType() || blockData.get(e.getKey()) != real.getData()) {
				fake.put(e.getKey(), e.getValue());
			}
		}
		return fake;
	}

	public void setPlayerTime(long time, boolean relative) {
		this.time = time;
		this.timeRelative = relative;
	}

	public long getPlayerTime() {
		return timeRelative ? ((CraftWorld) getWorld()).time + time : time;
	}

	public void resetPlayerTime() {
		setPlayerTime(0, true);
	}

	public boolean isPlayerTimeRelative() {
		return timeRelative;
	}

	/**
	 * Replaces any effect of the same type and gives true; CraftBukkit gives false and keeps the
	 * old effect when one of that type is already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		potionEffects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		potionEffects.remove(type);
	}

	/**
	 * Only records the amount; CraftBukkit takes it from the player's health.
	 */
	public void damage(int amount) {
		damage.add(amount);
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public void playEffect(Location loc, Effect effect, int data) {
		effects.add(effect);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}
}
