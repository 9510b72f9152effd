package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/** Stand-in for the server console: what is sent to it is printed as [console]. */
public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().mostrar("[console] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
