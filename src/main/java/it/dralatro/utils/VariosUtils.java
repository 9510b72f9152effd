package it.dralatro.utils;

import org.bukkit.Bukkit;

public class VariosUtils {

    /**
     * True on servers older than 1.13, whose materials have the old names.
     */
    public static boolean esLegacy() {
        // "1.12.2-R0.1-SNAPSHOT" gives "1.12.2", so the minor version is 12 and this returns true.
        String[] version = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        return Integer.parseInt(version[1]) < 13;
    }
}
