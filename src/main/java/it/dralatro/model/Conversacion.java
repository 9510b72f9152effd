/*
 * Holds a named conversation's dialogues and options, with name lookups that scan in order and
 * return the first match. getDialogoPorNombre builds on getPosicionDialogo's index and maps -1 to
 * null. getDialogoRandom picks a uniform index, and dialogosRandom is only stored and returned
 * here.
 */
package it.dralatro.model;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

public class Conversacion {

    private String nombre;
    private ArrayList<Dialogo> dialogos;
    private ArrayList<Opcion> opciones;
    private boolean dialogosRandom;

    public Conversacion(String nombre, ArrayList<Dialogo> dialogos, ArrayList<Opcion> opciones, boolean dialogosRandom) {
        this.nombre = nombre;
        this.dialogos = dialogos;
        this.opciones = opciones;
        this.dialogosRandom = dialogosRandom;
    }

    public String getNombre() {
        return nombre;
    }

    public ArrayList<Dialogo> getDialogos() {
        return dialogos;
    }

    public ArrayList<Opcion> getOpciones() {
        return opciones;
    }

    public boolean isDialogosRandom() {
        return dialogosRandom;
    }

    /**
     * Position of the named dialogue in this conversation, or -1.
     */
    public int getPosicionDialogo(String nombre) {
        // Linear scan where the first position wins on duplicate names; for names [a, b, a], "a"
        // gives 0.
        for(int i=0;i<dialogos.size();i++) {
            if(dialogos.get(i).getNombre().equals(nombre)) {
                return i;
            }
        }
        return -1;
    }

    public Dialogo getDialogoPorNombre(String nombre) {
        int posicion = getPosicionDialogo(nombre);
        return posicion == -1 ? null : dialogos.get(posicion);
    }

    public Opcion getOpcionPorNombre(String nombre) {
        for(Opcion opcion : opciones) {
            if(opcion.getNombre().equals(nombre)) {
                return opcion;
            }
        }
        return null;
    }

    public Dialogo getDialogoRandom() {
        // nextInt throws on a bound of 0, so a random pick needs at least one dialogue.
        return dialogos.get(ThreadLocalRandom.current().nextInt(dialogos.size()));
    }
}
