/*
 * A player-shaped entity shown to a chosen list of players. It builds a server-side EntityPlayer
 * handle whose id and fields feed the spawn packet, registers itself in PacketEntity.ids under
 * that id, and creates a CustomEntityTracker for itself. Location, velocity and fire ticks are
 * plain fields here: teleport and lookAtPoint only change the stored location, and the tracker's
 * next track call turns that change into packets. spawn and destroyEntity send to the same player
 * list, and destroyEntity also drops the id and the tracker.
 */
package com.pelrator.questionable.util.packets.entity;

import java.util.List;

import net.minecraft.server.Entity;
import net.minecraft.server.EntityHuman;
import net.minecraft.server.EntityPlayer;
import net.minecraft.server.ItemInWorldManager;
import net.minecraft.server.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class HPlayer implements HalucinationEntity {
    private static final int MAX_FIRE_TICKS = 200;
    private List<Player> players;
    private Location location;
    private String name;
    private EntityHuman entity;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks = 0;
    private boolean alive = true;
    private boolean hasVelocityChanged = false;
    CustomEntityTracker tracker;

    /**
     * Order matters here. The handle must exist before its id is registered, and location must
     * already be set, because the tracker constructor reads getLocation. The players list is kept
     * by reference, so the caller's later changes to it change who receives packets.
     */
    public HPlayer(List<Player> players, Location location, String name){
        this.players = players;
        this.location = location;
        this.name=name;
        this.entity = this.getEntityForm();
        PacketEntity.ids.put(entity.id, this);
        this.tracker = new CustomEntityTracker(this);
    }

    @Override
    public List<Player> getPlayers() {
        return this.players;
    }

    public String getName(){
        return name;
    }

    @Override
    public int getEntityId() {
        return this.entity.id;
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    @Override
    public void spawn() {
        // Passes the stored Location object itself, which sendNamedEntity moves to the highest
        // block at its x and z, so spawning changes this entity's location.
        PacketEntity.sendNamedEntity(this.getPlayers(), this.getLocation(), this);
    }

    @Override
    public void destroyEntity() {
        // The despawn packet is sent before unregistering, while the handle and id are still in
        // place.
        PacketEntity.sendEntityDespawn(this.getPlayers(), this);
        PacketEntity.unregisterEntity(this);
    }

    @Override
    public Entity getEntity() {
        return this.entity;
    }

    /**
     * Builds a new EntityPlayer in the location's world with the given name. The server and world
     * must be the CraftBukkit implementations, or the casts throw.
     */
    private EntityHuman getEntityForm(){
        MinecraftServer server = ((CraftServer)Bukkit.getServer()).getServer();
        return new EntityPlayer(server, ((CraftWorld) location.getWorld()).getHandle(), name, new ItemInWorldManager(((CraftWorld) location.getWorld()).getHandle()));
    }

    /**
     * Turns the entity toward point by computing yaw and pitch from the offset and teleporting to
     * a copy of its location with those angles. It returns false, changing nothing, when the two
     * worlds have different names.
     */
    public boolean lookAtPoint(Location point) {
        if(!point.getWorld().getName().equals(location.getWorld().getName()))
            return false;
        Location npcLoc = location.clone();
        double xDiff = point.getX() - npcLoc.getX();
        double yDiff = point.getY() - npcLoc.getY();
        double zDiff = point.getZ() - npcLoc.getZ();

        double DistanceXZ = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
        double DistanceXYZ = Math.sqrt(DistanceXZ * DistanceXZ + yDiff * yDiff);

        // acos gives 0..180 degrees from the +x axis. For negative z this is mirrored to 360 minus
        // itself, and 90 is subtracted below. Example: a point toward +z gives 90 and then a yaw
        // of 0; a point toward -x gives 180 and then 90.
        double newYaw = Math.acos(xDiff / DistanceXZ) * 180 / Math.PI;
        // acos of y over the full distance lies in 0..180, so subtracting 90 gives -90 for a point
        // straight above and 90 for one straight below.
        double newPitch = Math.acos(yDiff / DistanceXYZ) * 180 / Math.PI - 90;
        if (zDiff < 0.0)
            newYaw = newYaw + Math.abs(180 - newYaw) * 2;

        // A point straight above or below leaves the yaw as it was, and the entity's own spot
        // leaves the pitch too.
        if (DistanceXYZ > 0)
            npcLoc.setPitch((float) newPitch);
        if (DistanceXZ > 0)
            npcLoc.setYaw((float) (newYaw-90));

        // Only the stored location changes; the tracker sends the new angles on its next track
        // call.
        this.teleport(npcLoc);

        return true;
    }

    @Override
    public int getFireTicks(){
        return fireTicks;
    }

    @Override
    public int getMaxFireTicks() {
        return MAX_FIRE_TICKS;
    }

    @Override
    public Vector getVelocity(){
        return velocity;
    }

    @Override
    public World getWorld(){
        return location.getWorld();
    }

    @Override
    public boolean isDead(){
        return !alive;
    }

    @Override
    public void setFireTicks(final int ticks){
        fireTicks = ticks;
    }

    @Override
    public void setVelocity(final Vector newVel){
        hasVelocityChanged = true;
        // Keeps a copy, so later changes to newVel do not reach this entity.
        velocity = newVel.clone();
    }

    @Override
    public boolean teleport(final org.bukkit.entity.Entity destEntity){
        return teleport(destEntity.getLocation());
    }

    @Override
    public boolean teleport(final Location destination){
        // Stores a copy and always returns true. Nothing is sent until the tracker's next track
        // call.
        location = destination.clone();
        return true;
    }

    @Override
    public boolean isVelocityChanged() {
        return hasVelocityChanged;
    }

    @Override
    public CustomEntityTracker getTracker() {
        return tracker;
    }
}
