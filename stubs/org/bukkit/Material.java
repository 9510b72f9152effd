package org.bukkit;

/** Stand-in for Bukkit's Material: the materials that the plug-in's screens use. */
public enum Material {
    ANVIL, ARROW, BLACK_STAINED_GLASS_PANE, BOOK, CHEST, CLOCK, COMMAND_BLOCK, COMPASS, FURNACE, GRAY_DYE,
    IRON_DOOR, LIME_DYE, NAME_TAG, PAPER, QUARTZ_BLOCK, REDSTONE
}
