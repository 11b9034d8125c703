/*
 * Custom entity whose tracker packets go only to the players from getPlayers.
 */
package com.pelrator.questionable.util.packets.entity;

import java.util.List;

import org.bukkit.entity.Player;

public interface HalucinationEntity extends CustomEntity {

    public List<Player> getPlayers();
}
