/*
 * Lists editor records keyed by player name. getJugador returns the match or null, and
 * eliminarJugador removes every record for that name.
 */
package it.dralatro.managers;

import it.dralatro.model.JugadorInventario;

import java.util.ArrayList;

/**
 * The players in the editor, one record a player: a new record replaces the one before.
 */
public class JugadorInventarioManager {

    private ArrayList<JugadorInventario> jugadores = new ArrayList<JugadorInventario>();

    public JugadorInventario getJugador(String nombre) {
        for(JugadorInventario jugador : jugadores) {
            if(jugador.getJugador().getName().equals(nombre)) {
                return jugador;
            }
        }
        return null;
    }

    public void agregarJugador(JugadorInventario jugador) {
        // Removing first keeps one record per name, so getJugador finds the newest one.
        eliminarJugador(jugador.getJugador().getName());
        jugadores.add(jugador);
    }

    public void eliminarJugador(String nombre) {
        jugadores.removeIf(jugador -> jugador.getJugador().getName().equals(nombre));
    }
}
