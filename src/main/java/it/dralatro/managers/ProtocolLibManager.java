package it.dralatro.managers;

import it.dralatro.Interactions;
import it.dralatro.model.JugadorConversacion;

import java.util.HashMap;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Seats players in a talk that blocks movement, so that their movement keys come as steer-vehicle
 * packets: forward and back move the selected option, jump chooses it.
 */
public class ProtocolLibManager {

    private Interactions plugin;
    /**
     * Each seated player's seat entity, by player name, so desmontarJugador can remove it.
     */
    private HashMap<String, Entity> asientos = new HashMap<String, Entity>();

    public ProtocolLibManager(Interactions plugin) {
        this.plugin = plugin;
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(plugin, PacketType.Play.Client.STEER_VEHICLE) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                // Float 1 of the packet is read as the forward input and boolean 0 as the jump
                // flag.
                moverSeleccion(event.getPlayer(), event.getPacket().getFloat().read(1), event.getPacket().getBooleans().read(0));
            }
        });
    }

    /**
     * Seats the player on an entity at the location, or where the player stands when it is null.
     */
    public void montarJugador(Player player, Location location) {
        if(location == null) {
            location = player.getLocation();
        }
        // While riding the armor stand, the client sends its movement keys as steer-vehicle
        // packets instead of walking.
        Entity asiento = location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        asiento.addPassenger(player);
        asientos.put(player.getName(), asiento);
    }

    public void desmontarJugador(Player player) {
        // Nothing to remove for a player who was never seated.
        Entity asiento = asientos.remove(player.getName());
        if(asiento != null) {
            asiento.remove();
        }
    }

    /**
     * Only for a player waiting for options, shown as selectable lines, in a talk that blocks
     * movement. The selection stops at the first and the last option.
     */
    public void moverSeleccion(Player player, float adelante, boolean salto) {
        JugadorConversacion jugadorConversacion = plugin.getJugadorConversacionManager().getJugador(player.getName());
        if(jugadorConversacion == null || !jugadorConversacion.isEsperandoOpciones() || !plugin.isOpcionesSeleccionables()
                || !jugadorConversacion.getEntidadConversacion().isBloquearMovimiento()) {
            return;
        }
        ConversationManager conversationManager = plugin.getConversationManager();
        // Jump chooses the current option whatever the forward input is.
        if(salto) {
            conversationManager.seleccionarOpcion(jugadorConversacion);
            return;
        }
        int seleccion = jugadorConversacion.getOpcionSeleccionada();
        // Forward moves toward index 0 and back toward the last option. With 3 options, back does
        // nothing at index 2.
        if(adelante > 0 && seleccion > 0) {
            seleccion--;
        }else if(adelante < 0 && seleccion < jugadorConversacion.getOpcionesActuales().size()-1) {
            seleccion++;
        }else {
            // No input, or already at an end: nothing is resent.
            return;
        }
        jugadorConversacion.setOpcionSeleccionada(seleccion);
        // Resent so the new selection shows.
        conversationManager.enviarOpciones(jugadorConversacion, jugadorConversacion.getOpcionesActuales());
    }
}
