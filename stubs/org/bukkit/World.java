package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Stand-in for a Bukkit world: the entities in it, players included. */
public class World {

    private final List<Entity> entidades = new ArrayList<>();

    public List<Entity> getEntities() {
        // This stub returns the live list, which callers add to and remove from; Bukkit returns a
        // new list.
        return entidades;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entidad = type == EntityType.ARMOR_STAND ? new Entity(type, location) : new Creature(type, location);
        entidades.add(entidad);
        return entidad;
    }
}
