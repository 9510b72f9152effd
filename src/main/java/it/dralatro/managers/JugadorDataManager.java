/*
 * Keeps player data records in a list: getJugador returns the first record whose name matches or
 * null, and agregarJugador appends without checking for duplicates.
 */
package it.dralatro.managers;

import it.dralatro.data.JugadorData;

import java.util.ArrayList;

public class JugadorDataManager {

    private ArrayList<JugadorData> jugadores = new ArrayList<JugadorData>();

    public JugadorData getJugador(String nombre) {
        for(JugadorData jugador : jugadores) {
            if(jugador.getName().equals(nombre)) {
                return jugador;
            }
        }
        return null;
    }

    public void agregarJugador(JugadorData jugador) {
        jugadores.add(jugador);
    }
}
