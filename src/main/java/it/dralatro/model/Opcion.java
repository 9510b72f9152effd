/*
 * Holds one selectable option: its fixed name, display text, the conversation it starts, and its
 * requirement and action lists. The text and the started conversation can be replaced through
 * setters. Both lists are returned as the same objects the option holds, so callers can edit them
 * in place, as the tests do with getRequisitos().set(0, ...).
 */
package it.dralatro.model;

import java.util.List;

public class Opcion {

    private String nombre;
    private String texto;
    private String iniciaConversacion;
    private List<String> requisitos;
    private List<String> acciones;

    public Opcion(String nombre, String texto, String iniciaConversacion, List<String> requisitos, List<String> acciones) {
        this.nombre = nombre;
        this.texto = texto;
        this.iniciaConversacion = iniciaConversacion;
        this.requisitos = requisitos;
        this.acciones = acciones;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getIniciaConversacion() {
        return iniciaConversacion;
    }

    public void setIniciaConversacion(String iniciaConversacion) {
        this.iniciaConversacion = iniciaConversacion;
    }

    public List<String> getRequisitos() {
        return requisitos;
    }

    public List<String> getAcciones() {
        return acciones;
    }
}
