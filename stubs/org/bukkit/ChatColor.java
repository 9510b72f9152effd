package org.bukkit;

/** Stand-in for Bukkit's ChatColor: hands on to bungeecord-chat's, which does the same work. */
public final class ChatColor {

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}
