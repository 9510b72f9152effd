package com.comphenix.protocol;

/** Stand-in for ProtocolLib's PacketType (not served here): the steer-vehicle packet only. */
public class PacketType {

    public static class Play {

        public static class Client {

            public static final PacketType STEER_VEHICLE = new PacketType();
        }
    }
}
