package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/** Stand-in for ProtocolLib's ProtocolManager: hands the packets that a client sends to the listeners. */
public class ProtocolManager {

    final Server servidor;
    private final List<PacketAdapter> listeners = new ArrayList<>();

    ProtocolManager(Server servidor) {
        this.servidor = servidor;
    }

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    /** A steer-vehicle packet from the player's client: sideways and forward movement, and jump. */
    public void recibirDireccion(Player player, float sideways, float forward, boolean jump) {
        PacketEvent event = new PacketEvent(player, new PacketContainer(new Object[] {sideways, forward}, new Object[] {jump, false}));
        for (PacketAdapter listener : listeners) {
            if (listener.getPacketTypes().contains(PacketType.Play.Client.STEER_VEHICLE)) {
                listener.onPacketReceiving(event);
            }
        }
    }
}
