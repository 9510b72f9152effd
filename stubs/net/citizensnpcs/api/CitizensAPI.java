package net.citizensnpcs.api;

import net.citizensnpcs.api.npc.NPCRegistry;

/** Stand-in for the Citizens plug-in's API (not served here): one registry of NPCs. */
public final class CitizensAPI {

    private static final NPCRegistry REGISTRY = new NPCRegistry();

    public static NPCRegistry getNPCRegistry() {
        return REGISTRY;
    }
}
