package com.comphenix.protocol.reflect;

/** Stand-in for ProtocolLib's StructureModifier: reads the fields of one type by index. */
public class StructureModifier<T> {

    private final Object[] campos;

    public StructureModifier(Object[] campos) {
        this.campos = campos;
    }

    @SuppressWarnings("unchecked")
    public T read(int index) {
        return (T) campos[index];
    }
}
