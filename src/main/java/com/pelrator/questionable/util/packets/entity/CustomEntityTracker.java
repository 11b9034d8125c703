/*
 * Sends movement updates for CustomEntity objects to the players who should see them. Each tracker
 * keeps a baseline of the last sent position, in 1/32 block units, and angles, in 1/256 of a turn.
 * On each track call it compares the entity's current state with that baseline and sends a
 * relative move, a look, or a full teleport packet, along with velocity and head rotation packets.
 * Every instance adds itself to a static list when it is built, so trackAll can update them all in
 * one pass, and removeTracker takes it out again. A HalucinationEntity's packets go to its own
 * players; any other entity's go to players within 300 of its location, from
 * Util.getNearbyPlayers.
 */
package com.pelrator.questionable.util.packets.entity;

import com.pelrator.questionable.Util;

import java.util.ArrayList;

import net.minecraft.server.MathHelper;
import net.minecraft.server.Packet;
import net.minecraft.server.Packet28EntityVelocity;
import net.minecraft.server.Packet31RelEntityMove;
import net.minecraft.server.Packet32EntityLook;
import net.minecraft.server.Packet33RelEntityMoveLook;
import net.minecraft.server.Packet34EntityTeleport;
import net.minecraft.server.Packet35EntityHeadRotation;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CustomEntityTracker {
    /**
     * Entity whose location and velocity are read again on every track call.
     */
    CustomEntity entity;
    /* Location */
    public int x;
    /**
     * Like x, y and z hold the last sent position in 1/32 block units, so a coordinate of 10.5 is
     * stored as 336.
     */
    public int y;
    public int z;
    /* Direction */
    public int pitch;
    /**
     * yaw and pitch hold the last sent angles scaled from degrees by 256/360, so 90 degrees
     * becomes 64.
     */
    public int yaw;
    /* Velocity */
    public double velx = 0;
    /**
     * Last velocity sent. It stays all zero until the first velocity packet goes out, and the send
     * check in track treats that all-zero state as a special case.
     */
    public double vely = 0;
    public double velz = 0;
    /* Head direction */
    public int lastHeadRotation = 0;

    /**
     * The constructor adds every tracker here, and it stays until removeTracker. trackAll iterates
     * this ArrayList, so trackers should not be removed while that loop runs.
     */
    public static ArrayList<CustomEntityTracker> tracked = new ArrayList<CustomEntityTracker>();

    /**
     * Seeds the baseline from the entity's current location, so the first track call only sends
     * changes made after construction. lastHeadRotation starts at 0, so any yaw that scales to 4
     * or more sends a head rotation packet on the first call.
     */
    public CustomEntityTracker(CustomEntity entity) {
        this.entity = entity;
        this.x = MathHelper.floor(entity.getLocation().getX() * 32.0D);
        this.y = MathHelper.floor(entity.getLocation().getY() * 32.0D);
        this.z = MathHelper.floor(entity.getLocation().getZ() * 32.0D);
        this.pitch = MathHelper.d(entity.getLocation().getPitch() * 256.0F / 360.0F);
        this.yaw = MathHelper.d(entity.getLocation().getYaw() * 256.0F / 360.0F);
        tracked.add(this);
    }

    public static void trackAll() {
        for (CustomEntityTracker tracker : tracked) {
            tracker.track();
        }
    }

    /**
     * Reached through PacketEntity.unregisterEntity; after this, trackAll no longer updates the
     * entity.
     */
    protected void removeTracker() {
        tracked.remove(this);
    }

    public void track() {
        // x and z come from the handle's am.a, and y from the same 32x scaling the constructor
        // uses. The differences below are taken against the baseline in those units.
        int nx = entity.getEntity().am.a(entity.getLocation().getX());
        int ny = MathHelper.floor(entity.getLocation().getY() * 32.0D);
        int nz = entity.getEntity().am.a(entity.getLocation().getZ());
        int newYaw = MathHelper.d(entity.getLocation().getYaw() * 256.0F / 360.0F);
        int newPitch = MathHelper.d(entity.getLocation().getPitch() * 256.0F / 360.0F);

        Packet packet = null;

        int dx = nx - x;
        int dy = ny - y;
        int dz = nz - z;

        // A change below 4 units (1/8 block) on every axis, or below 4 angle steps (about 5.6
        // degrees), counts as no change, so small jitter sends nothing.
        boolean isPositionChanged = (Math.abs(dx) >= 4 || Math.abs(dy) >= 4 || Math.abs(dz) >= 4);
        boolean isDirectionChanged = (Math.abs(newYaw - yaw) >= 4 || Math.abs(newPitch - pitch) >= 4);

        // Relative packets carry each delta as a signed byte, so they are used only when every
        // delta fits in -128..127 (under 4 blocks). Otherwise an absolute teleport is sent; for
        // example, dx = 200 (6.25 blocks) forces the teleport.
        if (dx >= -128 && dx < 128 && dy >= -128 && dy < 128 && dz >= -128 && dz < 128) {
            // Move and look go into one packet when both pass the threshold. If neither does,
            // packet stays null and no movement packet is sent.
            if (isPositionChanged && isDirectionChanged)
                packet = new Packet33RelEntityMoveLook(entity.getEntityId(), (byte) dx, (byte) dy, (byte) dz, (byte) newYaw, (byte) newPitch);
            else if (isPositionChanged)
                packet = new Packet31RelEntityMove(entity.getEntityId(), (byte) dx, (byte) dy, (byte) dz);
            else if (isDirectionChanged)
                packet = new Packet32EntityLook(entity.getEntityId(), (byte) newYaw, (byte) newPitch);
        }
        else {
            packet = new Packet34EntityTeleport(entity.getEntityId(), nx, ny, nz, (byte) newYaw, (byte) newPitch);
            // The teleport also carries the angles, so the direction baseline moves with it. The
            // position baseline moves too, because any delta outside the byte range is already at
            // least 4.
            isDirectionChanged = true;
        }

        //Velocity
        boolean isMoving = false;
        Vector v = entity.getVelocity();
        // A velocity packet is only considered when some component exceeds 0.2 in magnitude. Below
        // that, nothing is sent here and velx, vely and velz keep their old values.
        if (Math.abs(v.getX()) > 0.2 || Math.abs(v.getY()) > 0.2 || Math.abs(v.getZ()) > 0.2) {
            isMoving = true;
        }


        if (isMoving) {
            double dVelX = entity.getVelocity().getX() - this.velx;
            double dVelY = entity.getVelocity().getY() - this.vely;
            double dVelZ = entity.getVelocity().getZ() - this.velz;
            double constant = 0.02;
            // Squared length of the change, compared with 0.02 squared (0.0004) so no square root
            // is needed. A change of (0.01, 0.01, 0.01) gives 0.0003 and is only sent while the
            // baseline is still all zero.
            double totalVel = dVelX * dVelX + dVelY * dVelY + dVelZ * dVelZ;
            if (totalVel > constant * constant || totalVel > 0.0 && this.velx == 0.0 && this.vely == 0.0 && this.velz == 0.0) {
                this.velx = entity.getVelocity().getX();
                this.vely = entity.getVelocity().getY();
                this.velz = entity.getVelocity().getZ();
                Packet28EntityVelocity velPacket = new Packet28EntityVelocity(entity.getEntityId(), velx, vely, velz);

                // A HalucinationEntity goes to its own player list; any other entity goes to
                // players within 300 of its location.
                if ((entity instanceof HalucinationEntity)) {
                    HalucinationEntity hEntity = (HalucinationEntity) entity;
                    for (Player pl : hEntity.getPlayers())
                        ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(velPacket);
                }
                else {
                    for (Player pl : Util.getNearbyPlayers(entity.getLocation(), 300))
                        ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(velPacket);
                }
            }

        }

        // The movement packet goes out after any velocity packet, to recipients chosen the same
        // way.
        if(packet!=null) {
            if ((entity instanceof HalucinationEntity)) {
                HalucinationEntity hEntity = (HalucinationEntity) entity;
                for (Player pl : hEntity.getPlayers())
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(packet);
            }
            else {
                for (Player pl : Util.getNearbyPlayers(entity.getLocation(), 300))
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(packet);
            }
        }

        // entity head rotation

        int headRot = MathHelper.d(entity.getLocation().getYaw() * 256.0F / 360.0F);

        // Head rotation uses the same yaw scaling and 4-step threshold, against its own baseline,
        // which is updated as soon as the packet is built.
        if (Math.abs(headRot - this.lastHeadRotation) >= 4) {
            Packet35EntityHeadRotation headPacket = new Packet35EntityHeadRotation(entity.getEntityId(), (byte) headRot);
            this.lastHeadRotation = headRot;
            if ((entity instanceof HalucinationEntity)) {
                HalucinationEntity hEntity = (HalucinationEntity) entity;
                for (Player pl : hEntity.getPlayers())
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(headPacket);
            }
            else {
                for (Player pl : Util.getNearbyPlayers(entity.getLocation(), 300))
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(headPacket);
            }

        }

        // An HPlayer also gets a velocity packet with its current velocity on every call, whatever
        // the checks above decided, so its viewers can receive two velocity packets in one call.
        if(entity instanceof HPlayer){
            Packet28EntityVelocity velPacket = new Packet28EntityVelocity(entity.getEntityId(), entity.getVelocity().getX(), entity.getVelocity().getY(), entity.getVelocity().getZ());

            if ((entity instanceof HalucinationEntity)) {
                HalucinationEntity hEntity = (HalucinationEntity) entity;
                for (Player pl : hEntity.getPlayers())
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(velPacket);
            }
            else {
                for (Player pl : Util.getNearbyPlayers(entity.getLocation(), 300))
                    ((CraftPlayer) pl).getHandle().netServerHandler.sendPacket(velPacket);
            }

        }

        // The baseline moves on only with what was sent (velocity and head rotation above), so
        // changes under the threshold on each call add up until they are sent.
        if (isPositionChanged) {
            x = nx;
            y = ny;
            z = nz;
        }
        if (isDirectionChanged) {
            pitch = newPitch;
            yaw = newYaw;
        }
    }

}
