package it.dralatro.model;

import org.bukkit.entity.Player;

/**
 * What a player is editing: the open screen or the chat input it waits for, and the names of the
 * file, conversation, dialogue, option and conditional dialogue it belongs to (null where none).
 */
public class JugadorInventario {

    private Player jugador;
    /**
     * Names the screen shown or the chat input awaited; the editor tests read it back, for
     * instance "main_config_cooldown" while a typed cooldown is pending.
     */
    private String inventario;
    private String conversacionEntidad;
    private String conversacion;
    private String dialogo;
    private String opcion;
    private String dialogoCondicional;

    /**
     * Every field is set only here and there are no setters, so a change of screen or input needs
     * a new instance.
     */
    public JugadorInventario(Player jugador, String inventario, String conversacionEntidad, String conversacion,
            String dialogo, String opcion, String dialogoCondicional) {
        this.jugador = jugador;
        this.inventario = inventario;
        this.conversacionEntidad = conversacionEntidad;
        this.conversacion = conversacion;
        this.dialogo = dialogo;
        this.opcion = opcion;
        this.dialogoCondicional = dialogoCondicional;
    }

    public Player getJugador() {
        return jugador;
    }

    public String getInventario() {
        return inventario;
    }

    public String getConversacionEntidad() {
        return conversacionEntidad;
    }

    public String getConversacion() {
        return conversacion;
    }

    public String getDialogo() {
        return dialogo;
    }

    public String getOpcion() {
        return opcion;
    }

    public String getDialogoCondicional() {
        return dialogoCondicional;
    }
}
