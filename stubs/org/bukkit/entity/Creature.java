package org.bukkit.entity;

import org.bukkit.Location;

/** Stand-in for Bukkit's Creature: a mob that can target another entity. */
public class Creature extends Entity {

    private Entity target;

    public Creature(EntityType type, Location location) {
        super(type, location);
    }

    public Entity getTarget() {
        return target;
    }

    public void setTarget(Entity target) {
        this.target = target;
    }
}
