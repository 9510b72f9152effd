package org.bukkit;

/** Stand-in for Bukkit's Location: a point in a world. */
public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double distance(Location otra) {
        // Worlds are not compared here, unlike Bukkit, which throws when they differ.
        return Math.sqrt((x - otra.x) * (x - otra.x) + (y - otra.y) * (y - otra.y) + (z - otra.z) * (z - otra.z));
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
