/*
 * Pairs a conversation entity with a location, both set at construction and only read back through
 * getters, since there are no setters.
 */
package it.dralatro.model;

import org.bukkit.Location;

public class EntidadCercana {

    private EntidadConversacion entidadConversacion;
    private Location location;

    public EntidadCercana(EntidadConversacion entidadConversacion, Location location) {
        this.entidadConversacion = entidadConversacion;
        this.location = location;
    }

    public EntidadConversacion getEntidadConversacion() {
        return entidadConversacion;
    }

    public Location getLocation() {
        return location;
    }
}
