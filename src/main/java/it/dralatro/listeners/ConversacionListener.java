/*
 * Listens for right-clicks on entities and for player movement and asks the conversation manager
 * whether either should start a talk; the manager decides which entities count and whether a talk
 * begins.
 */
package it.dralatro.listeners;

import it.dralatro.Interactions;
import it.dralatro.managers.ConversationManager;
import it.dralatro.model.EntidadCercana;
import it.dralatro.model.EntidadConversacion;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Starts talks: right-clicking an entity that a conversation starts with, or walking into its
 * radius, which never sends the cooldown message.
 */
public class ConversacionListener implements Listener {

    private Interactions plugin;

    public ConversacionListener(Interactions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void clickEntidad(PlayerInteractEntityEvent event) {
        Entity entidad = event.getRightClicked();
        ConversationManager conversationManager = plugin.getConversationManager();
        // Null for an entity no conversation starts with, and then the click is left alone.
        EntidadConversacion entidadConversacion = conversationManager.getEntidadConversacion(entidad);
        if(entidadConversacion != null) {
            // The same call as on movement, except that the last argument is true here where
            // movement passes false.
            conversationManager.iniciarConversacion(event.getPlayer(), entidadConversacion, entidad.getLocation(), 0, 0, true, true);
        }
    }

    @EventHandler
    public void moverJugador(PlayerMoveEvent event) {
        Player jugador = event.getPlayer();
        ConversationManager conversationManager = plugin.getConversationManager();
        // Every move event hands the manager all entities in the player's world to search for one
        // in range.
        EntidadCercana entidadCercana = conversationManager.getConversacionCercana(jugador, jugador.getWorld().getEntities());
        if(entidadCercana != null) {
            conversationManager.iniciarConversacion(jugador, entidadCercana.getEntidadConversacion(), entidadCercana.getLocation(), 0, 0, true, false);
        }
    }
}
