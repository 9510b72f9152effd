/*
 * Stores the settings of one conversation entity as loaded data and answers lookups of its
 * conversations by name. getConversacionPorNombre scans in order and returns the first match or
 * null. JugadorConversacion starts each talk at index 0 of the conversation list and switches
 * conversations through this lookup.
 */
package it.dralatro.model;

import java.util.ArrayList;

/**
 * One conversation file: who starts it, how, and its conversations, the first of which opens every
 * talk.
 */
public class EntidadConversacion {

    private String path;
    private String nombre;
    /**
     * Stored by reference as given, not copied.
     */
    private ArrayList<String> iniciaCon;
    private int radioInicio;
    /**
     * Only nombre and cooldown have setters; every other field is fixed at construction.
     */
    private int cooldown;
    private boolean efectoLentitud;
    private boolean bloquearMovimiento;
    /**
     * Needs at least one entry, because JugadorConversacion's constructor reads index 0 and an
     * empty list throws there.
     */
    private ArrayList<Conversacion> conversaciones;

    public EntidadConversacion(String path, String nombre, ArrayList<String> iniciaCon, int radioInicio, int cooldown,
            boolean efectoLentitud, boolean bloquearMovimiento, ArrayList<Conversacion> conversaciones) {
        this.path = path;
        this.nombre = nombre;
        this.iniciaCon = iniciaCon;
        this.radioInicio = radioInicio;
        this.cooldown = cooldown;
        this.efectoLentitud = efectoLentitud;
        this.bloquearMovimiento = bloquearMovimiento;
        this.conversaciones = conversaciones;
    }

    public String getPath() {
        return path;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<String> getIniciaCon() {
        return iniciaCon;
    }

    public int getRadioInicio() {
        return radioInicio;
    }

    public int getCooldown() {
        return cooldown;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public boolean isEfectoLentitud() {
        return efectoLentitud;
    }

    public boolean isBloquearMovimiento() {
        return bloquearMovimiento;
    }

    public ArrayList<Conversacion> getConversaciones() {
        return conversaciones;
    }

    /**
     * An unknown name gives null, and setConversacionActual stores whatever this returns.
     */
    public Conversacion getConversacionPorNombre(String nombre) {
        for(Conversacion conversacion : conversaciones) {
            if(conversacion.getNombre().equals(nombre)) {
                return conversacion;
            }
        }
        return null;
    }
}
