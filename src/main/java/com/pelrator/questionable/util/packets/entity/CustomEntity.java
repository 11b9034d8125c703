/*
 * Contract for an entity handled by this package: it reports its id, location, velocity, fire and
 * death state, spawns and destroys itself, and hands out the CustomEntityTracker that turns its
 * state into movement packets.
 */
package com.pelrator.questionable.util.packets.entity;

import net.minecraft.server.Entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface CustomEntity {
    public void spawn();

    public void destroyEntity();

    public Location getLocation();

    public int getEntityId();

    public Entity getEntity();

    public int getFireTicks();

    public int getMaxFireTicks();

    public Vector getVelocity();

    public World getWorld();

    public boolean isDead();

    public void setFireTicks(final int ticks);

    public boolean teleport(final org.bukkit.entity.Entity destination);

    public boolean teleport(final Location location);

    public void setVelocity(final Vector velocity);

    public boolean isVelocityChanged();

    /**
     * The tracker reads getLocation, getVelocity, getEntityId and getEntity on every track call,
     * so these must keep working until the tracker is removed.
     */
    public CustomEntityTracker getTracker();
}
