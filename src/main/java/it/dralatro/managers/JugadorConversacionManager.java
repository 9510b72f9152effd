/*
 * Holds the talks in progress in a list searched by player name. getJugador returns the first
 * match or null, and eliminarJugador drops every entry with that name. eliminarTargets walks every
 * entity in the player's world and clears the target of creatures aimed at that player, unless mob
 * damage is allowed.
 */
package it.dralatro.managers;

import it.dralatro.model.JugadorConversacion;

import java.util.ArrayList;

import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * The talks going on, one a player.
 */
public class JugadorConversacionManager {

    private ArrayList<JugadorConversacion> jugadores = new ArrayList<JugadorConversacion>();

    public JugadorConversacion getJugador(String nombre) {
        for(JugadorConversacion jugador : jugadores) {
            if(jugador.getJugador().getName().equals(nombre)) {
                return jugador;
            }
        }
        return null;
    }

    /**
     * Appends without checking for an existing entry, so if a name is added twice getJugador finds
     * the earlier record.
     */
    public void agregarJugador(JugadorConversacion jugador) {
        jugadores.add(jugador);
    }

    public void eliminarJugador(String nombre) {
        jugadores.removeIf(jugador -> jugador.getJugador().getName().equals(nombre));
    }

    /**
     * Without mob damage, the mobs that target the player stop.
     */
    public void eliminarTargets(boolean allowMobDamage, Player player) {
        if(allowMobDamage) {
            return;
        }
        for(Entity entidad : player.getWorld().getEntities()) {
            if(entidad instanceof Creature && player.equals(((Creature) entidad).getTarget())) {
                ((Creature) entidad).setTarget(null);
            }
        }
    }
}
