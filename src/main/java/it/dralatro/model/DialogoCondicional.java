/*
 * Ties a name and a list of requirement strings to the name of a conversation to start. Only
 * iniciaConversacion can change after construction, and the requirement list is kept as the caller
 * passed it.
 */
package it.dralatro.model;

import java.util.List;

public class DialogoCondicional {

    private String nombre;
    private List<String> requisitos;
    private String iniciaConversacion;

    public DialogoCondicional(String nombre, List<String> requisitos, String iniciaConversacion) {
        this.nombre = nombre;
        this.requisitos = requisitos;
        this.iniciaConversacion = iniciaConversacion;
    }

    public String getNombre() {
        return nombre;
    }

    public List<String> getRequisitos() {
        return requisitos;
    }

    public String getIniciaConversacion() {
        return iniciaConversacion;
    }

    public void setIniciaConversacion(String iniciaConversacion) {
        this.iniciaConversacion = iniciaConversacion;
    }
}
