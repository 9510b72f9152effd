package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for Bukkit's Entity: a type, a place, a custom name, a vehicle and passengers. */
public class Entity {

    private final EntityType type;
    private Location location;
    private String customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    protected void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean addPassenger(Entity passenger) {
        // Always true here, with no checks; Bukkit refuses an entity riding itself and first
        // dismounts a passenger from any other vehicle.
        passengers.add(passenger);
        passenger.vehicle = this;
        return true;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /** Takes the entity out of its world; its passengers get off. */
    public void remove() {
        getWorld().getEntities().remove(this);
        for (Entity passenger : passengers) {
            passenger.vehicle = null;
        }
        passengers.clear();
    }
}
