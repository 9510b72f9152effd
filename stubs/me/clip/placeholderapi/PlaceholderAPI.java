package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/** Stand-in for the PlaceholderAPI plug-in (not served here): it knows %player_name% only. */
public final class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
