/*
 * Holds one dialogue step as loaded data: its name, lines of text, time, display flags, two action
 * lists, the conversation or options it leads to, and its conditional branches. Five fields have
 * setters, so a Dialogo can change after construction. getDialogoCondicionalPorNombre scans the
 * branch list for the first name match.
 */
package it.dralatro.model;

import java.util.ArrayList;
import java.util.List;

public class Dialogo {

    private String nombre;
    /**
     * One entry per line of text, kept in the order given.
     */
    private List<String> texto;
    private int tiempo;
    private boolean muestraNombre;
    private boolean guardaDialogoJugador;
    private List<String> acciones;
    private List<String> accionesFinales;
    private String iniciaConversacion;
    private String iniciaOpciones;
    /**
     * Branches are found by name through getDialogoCondicionalPorNombre; each pairs requirement
     * strings with a conversation to start.
     */
    private ArrayList<DialogoCondicional> dialogosCondicionales;

    /**
     * Stores every argument by reference; the lists are not copied, so changes made through the
     * caller's lists show here.
     */
    public Dialogo(String nombre, List<String> texto, int tiempo, boolean muestraNombre, boolean guardaDialogoJugador,
            List<String> acciones, List<String> accionesFinales, String iniciaConversacion, String iniciaOpciones,
            ArrayList<DialogoCondicional> dialogosCondicionales) {
        this.nombre = nombre;
        this.texto = texto;
        this.tiempo = tiempo;
        this.muestraNombre = muestraNombre;
        this.guardaDialogoJugador = guardaDialogoJugador;
        this.acciones = acciones;
        this.accionesFinales = accionesFinales;
        this.iniciaConversacion = iniciaConversacion;
        this.iniciaOpciones = iniciaOpciones;
        this.dialogosCondicionales = dialogosCondicionales;
    }

    public String getNombre() {
        return nombre;
    }

    public List<String> getTexto() {
        return texto;
    }

    public int getTiempo() {
        return tiempo;
    }

    public void setTiempo(int tiempo) {
        this.tiempo = tiempo;
    }

    public boolean isMuestraNombre() {
        return muestraNombre;
    }

    public void setMuestraNombre(boolean muestraNombre) {
        this.muestraNombre = muestraNombre;
    }

    public boolean isGuardaDialogoJugador() {
        return guardaDialogoJugador;
    }

    public void setGuardaDialogoJugador(boolean guardaDialogoJugador) {
        this.guardaDialogoJugador = guardaDialogoJugador;
    }

    public List<String> getAcciones() {
        return acciones;
    }

    public List<String> getAccionesFinales() {
        return accionesFinales;
    }

    public String getIniciaConversacion() {
        return iniciaConversacion;
    }

    public void setIniciaConversacion(String iniciaConversacion) {
        this.iniciaConversacion = iniciaConversacion;
    }

    public String getIniciaOpciones() {
        return iniciaOpciones;
    }

    public void setIniciaOpciones(String iniciaOpciones) {
        this.iniciaOpciones = iniciaOpciones;
    }

    public ArrayList<DialogoCondicional> getDialogosCondicionales() {
        return dialogosCondicionales;
    }

    /**
     * Scans in list order, so with repeated names the first entry wins; no match gives null.
     */
    public DialogoCondicional getDialogoCondicionalPorNombre(String nombre) {
        for(DialogoCondicional dialogoCondicional : dialogosCondicionales) {
            if(dialogoCondicional.getNombre().equals(nombre)) {
                return dialogoCondicional;
            }
        }
        return null;
    }
}
