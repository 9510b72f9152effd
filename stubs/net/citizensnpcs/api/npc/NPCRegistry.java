package net.citizensnpcs.api.npc;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stand-in for Citizens' NPCRegistry: NPCs numbered from 0 in the order they are made. */
public class NPCRegistry {

    private final List<NPC> npcs = new ArrayList<>();
    private int siguienteId;

    public NPC createNPC(EntityType type, String name) {
        NPC npc = new NPC(siguienteId++, type, name);
        npcs.add(npc);
        return npc;
    }

    /** The NPC whose spawned entity this is, or null. */
    public NPC getNPC(Entity entity) {
        for (NPC npc : npcs) {
            if (npc.getEntity() != null && npc.getEntity() == entity) {
                return npc;
            }
        }
        return null;
    }

    public void deregister(NPC npc) {
        npcs.remove(npc);
    }
}
