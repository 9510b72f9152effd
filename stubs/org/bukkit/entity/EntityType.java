package org.bukkit.entity;

/** Stand-in for Bukkit's EntityType: the types that the plug-in and the example use. */
public enum EntityType {
    ARMOR_STAND, PLAYER, VILLAGER, ZOMBIE, SKELETON, COW
}
