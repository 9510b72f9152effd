package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

/** Stand-in for ProtocolLib's PacketAdapter: a listener for the packet types it names. */
public abstract class PacketAdapter {

    protected final Plugin plugin;
    private final List<PacketType> types;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.plugin = plugin;
        this.types = Arrays.asList(types);
    }

    public List<PacketType> getPacketTypes() {
        return types;
    }

    public void onPacketReceiving(PacketEvent event) {
    }
}
