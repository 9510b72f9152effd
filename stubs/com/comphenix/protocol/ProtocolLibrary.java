package com.comphenix.protocol;

import org.bukkit.Bukkit;

/** Stand-in for ProtocolLib's entry point: one ProtocolManager for each stand-in server. */
public final class ProtocolLibrary {

    private static ProtocolManager manager;

    public static ProtocolManager getProtocolManager() {
        if (manager == null || manager.servidor != Bukkit.getServer()) {
            manager = new ProtocolManager(Bukkit.getServer());
        }
        return manager;
    }
}
