/*
 * Tracks one player's talk with a conversation entity, from its start until it ends. The
 * constructor opens the entity's first conversation at a given dialogue and option index. Dialogue
 * progress is an index moved by aumentarNumeroDialogoActual and bounded by hayMasDialogo, and
 * setConversacionActual resets it to 0. Options are filtered by requirements through JugadorUtils
 * and VariablesUtils. The talk holds one dialogue task, cancelled only through
 * cancelarDialogoTaskActual, and one boss-bar task, cancelled when replaced or removed.
 */
package it.dralatro.model;

import it.dralatro.Interactions;
import it.dralatro.managers.BossBarTaskManager;
import it.dralatro.utils.JugadorUtils;
import it.dralatro.utils.VariablesUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * A player's talk with an entity: where it stands, the current conversation and dialogue, the
 * options on offer and the tasks and boss bar that belong to it.
 */
public class JugadorConversacion {

    private Location locationEntidad;
    private EntidadConversacion entidadConversacion;
    private Player jugador;
    private Conversacion conversacionActual;
    /**
     * Index into the current conversation's dialogues; it starts at desdeNumeroDialogo.
     */
    private int numeroDialogoActual;
    /**
     * Index into opcionesActuales of the highlighted option.
     */
    private int opcionSeleccionada;
    /**
     * True while the player is offered options; setConversacionActual clears it.
     */
    private boolean esperandoOpciones;
    /**
     * Starts as an empty list, so size() works before options are first set.
     */
    private List<Opcion> opcionesActuales = new ArrayList<Opcion>();
    private DialogoTask dialogoTask;
    private BossBar bossBar;
    private BossBarTaskManager bossBarTask;
    /**
     * Set when the talk ends; ActionBarTaskManager blanks its text and cancels once it sees this.
     */
    private boolean eliminado;

    public JugadorConversacion(Location locationEntidad, EntidadConversacion entidadConversacion, Player jugador,
            int desdeNumeroDialogo, int desdeNumeroOpcion) {
        this.locationEntidad = locationEntidad;
        this.entidadConversacion = entidadConversacion;
        this.jugador = jugador;
        // Every talk opens on the first conversation, whatever the start indices.
        this.conversacionActual = entidadConversacion.getConversaciones().get(0);
        this.numeroDialogoActual = desdeNumeroDialogo;
        this.opcionSeleccionada = desdeNumeroOpcion;
    }

    public Location getLocationEntidad() {
        return locationEntidad;
    }

    public EntidadConversacion getEntidadConversacion() {
        return entidadConversacion;
    }

    public Player getJugador() {
        return jugador;
    }

    public Conversacion getConversacionActual() {
        return conversacionActual;
    }

    /**
     * Switches to the named conversation, back at its first dialogue and no longer waiting for
     * options.
     */
    public void setConversacionActual(String nombre) {
        conversacionActual = entidadConversacion.getConversacionPorNombre(nombre);
        numeroDialogoActual = 0;
        esperandoOpciones = false;
    }

    public Dialogo getDialogoActual() {
        // Throws if the index is past the end, so advance only while hayMasDialogo is true.
        return conversacionActual.getDialogos().get(numeroDialogoActual);
    }

    public boolean hayMasDialogo() {
        // With 3 dialogues, index 0 or 1 gives true and index 2 gives false.
        return numeroDialogoActual < conversacionActual.getDialogos().size()-1;
    }

    public void aumentarNumeroDialogoActual() {
        // No bound check here; the caller keeps the index in range.
        numeroDialogoActual++;
    }

    public int getOpcionSeleccionada() {
        return opcionSeleccionada;
    }

    public void setOpcionSeleccionada(int opcionSeleccionada) {
        this.opcionSeleccionada = opcionSeleccionada;
    }

    public boolean isEsperandoOpciones() {
        return esperandoOpciones;
    }

    public void setEsperandoOpciones(boolean esperandoOpciones) {
        this.esperandoOpciones = esperandoOpciones;
    }

    public List<Opcion> getOpcionesActuales() {
        return opcionesActuales;
    }

    public void setOpcionesActuales(List<Opcion> opcionesActuales) {
        this.opcionesActuales = opcionesActuales;
    }

    /**
     * The options of the current conversation whose requirements the player meets.
     */
    public List<Opcion> getOpciones(Interactions plugin) {
        return getOpcionesConversacion(plugin, conversacionActual.getNombre());
    }

    public List<Opcion> getOpcionesConversacion(Interactions plugin, String nombreConversacion) {
        List<Opcion> opciones = new ArrayList<Opcion>();
        // Keeps the conversation's option order, and an unknown conversation name throws a
        // NullPointerException here.
        for(Opcion opcion : entidadConversacion.getConversacionPorNombre(nombreConversacion).getOpciones()) {
            List<String> requisitos = opcion.getRequisitos();
            // Each requirement list is first resolved against this player's variables, then
            // checked by pasaCondiciones.
            if(JugadorUtils.pasaCondiciones(VariablesUtils.getVariablesAVerificar(plugin, requisitos, jugador), requisitos)) {
                opciones.add(opcion);
            }
        }
        return opciones;
    }

    public void agregarDialogoTask(DialogoTask dialogoTask) {
        // Overwrites the reference without cancelling the earlier task.
        this.dialogoTask = dialogoTask;
    }

    public void cancelarDialogoTaskActual() {
        // Does nothing before a task is added.
        if(dialogoTask != null) {
            dialogoTask.cancel();
        }
    }

    public BossBar getBossBar() {
        return bossBar;
    }

    public void setBossBar(BossBar bossBar) {
        this.bossBar = bossBar;
    }

    /**
     * A new dialogue's progress task replaces the one before it.
     */
    public void setBossBarTask(BossBarTaskManager bossBarTask) {
        eliminarBossBarTask();
        this.bossBarTask = bossBarTask;
    }

    public void eliminarBossBarTask() {
        if(bossBarTask != null) {
            bossBarTask.cancel();
            // Clearing the reference makes a second call do nothing.
            bossBarTask = null;
        }
    }

    public boolean isEliminado() {
        return eliminado;
    }

    public void setEliminado(boolean eliminado) {
        this.eliminado = eliminado;
    }
}
