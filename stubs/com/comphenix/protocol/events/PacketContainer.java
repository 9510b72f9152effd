package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;

/** Stand-in for ProtocolLib's PacketContainer: a packet's float and boolean fields, in order. */
public class PacketContainer {

    private final Object[] floats;
    private final Object[] booleans;

    public PacketContainer(Object[] floats, Object[] booleans) {
        this.floats = floats;
        this.booleans = booleans;
    }

    public StructureModifier<Float> getFloat() {
        return new StructureModifier<>(floats);
    }

    public StructureModifier<Boolean> getBooleans() {
        return new StructureModifier<>(booleans);
    }
}
