package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stand-in for a Citizens NPC: spawning puts an entity with its name into the world, despawning takes it out. */
public class NPC {

    private final int id;
    private final EntityType type;
    private final String name;
    private Entity entity;

    NPC(int id, EntityType type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean spawn(Location location) {
        despawn();
        entity = location.getWorld().spawnEntity(location, type);
        entity.setCustomName(name);
        return true;
    }

    public boolean despawn() {
        if (entity == null) {
            return false;
        }
        entity.remove();
        entity = null;
        return true;
    }
}
