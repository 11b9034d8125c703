/*
 * Static helpers that send spawn and destroy packets for custom entities and keep a shared map
 * from entity id to CustomEntity. HPlayer calls sendNamedEntity when it spawns, and calls
 * sendEntityDespawn then unregisterEntity when it is destroyed, which drops both the id and the
 * entity's tracker.
 */
package com.pelrator.questionable.util.packets.entity;

import java.util.HashMap;
import java.util.List;

import net.minecraft.server.EntityHuman;
import net.minecraft.server.Packet20NamedEntitySpawn;
import net.minecraft.server.Packet29DestroyEntity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

class PacketEntity {

    private PacketEntity(){}

    // SPECIAL ENTITY THINGS
    public static HashMap<Integer, CustomEntity> ids = new HashMap<Integer, CustomEntity>();


    /**
     * Linear scan of the world's real entities only; custom entities in ids are not searched.
     * Returns null when no entity has the id.
     */
    public static Entity getEntityById(int id, World world) {

        for (Entity entity : world.getEntities()) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }


    //Named Entity Stuff
    public static void spawnNamedEntity(){

    }

    public static void sendNamedEntity(List<Player> pls, Location loc, HPlayer entity){
        if (!(entity.getEntity() instanceof EntityHuman)){
            return;
        }
        EntityHuman plEntity = (EntityHuman)entity.getEntity();

        // Changes the passed Location itself to the highest block at its x and z, so the caller's
        // object moves too.
        loc.setY(loc.getWorld().getHighestBlockYAt(loc));
        plEntity.setPosition(loc.getX(), loc.getY(), loc.getZ());

        plEntity.as = loc.getYaw();
        // The spawn packet is built from the handle's fields, so the position and yaw set just
        // above must be in place first.
        Packet20NamedEntitySpawn packet = new Packet20NamedEntitySpawn(plEntity);

        for (Player pl : pls) {
			((CraftPlayer)pl).getHandle().netServerHandler.sendPacket(packet);
		}
    }

    public static void despawnNamedEntity(){

    }

    public static void sendEntityDespawn(List<Player> pls, CustomEntity entity){
        // Entities without a handle are skipped; the packet's array holds this one id.
        if(entity.getEntity() == null)
            return;
        Packet29DestroyEntity packet = new Packet29DestroyEntity(new int[]{entity.getEntityId()});
        for(Player pl : pls){
            ((CraftPlayer)pl).getHandle().netServerHandler.sendPacket(packet);
        }
    }

    public static void unregisterEntity(CustomEntity entity){
        // Removes the id mapping and then the tracker, so the entity receives no further track
        // updates.
        ids.remove(entity.getEntityId());
        entity.getTracker().removeTracker();
    }



    public static final int MAX_ENTITY_VIEW_DIST = 100;
}
