package org.bukkit.event;

/** Stand-in for Bukkit's Event: the stand-in PluginManager hands events on by their class. */
public abstract class Event {
}
