package org.bukkit.event;

/** Stand-in for Bukkit's HandlerList, which events declare; the stand-in PluginManager keeps the handlers. */
public class HandlerList {
}
