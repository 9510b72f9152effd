/*
 * Static entry point for other plugins. endConversation looks up this plugin by name and tears
 * down the player's talk state held by its managers, then records a cooldown end time when one
 * applies.
 */
package it.dralatro.api;

import it.dralatro.Interactions;
import it.dralatro.data.JugadorData;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorConversacion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class InteractionsAPI {

    /**
     * Ends the player's talk, if any: its tasks stop, the boss bar, slowness and seat go, and it is
     * forgotten. Unless forced, the entity's cooldown starts.
     */
    public static void endConversation(Player player, boolean forced) {
        Interactions plugin = (Interactions) Bukkit.getPluginManager().getPlugin("Interactions");
        JugadorConversacion jugadorConversacion = plugin.getJugadorConversacionManager().getJugador(player.getName());
        if(jugadorConversacion == null) {
            return;
        }
        EntidadConversacion entidadConversacion = jugadorConversacion.getEntidadConversacion();
        jugadorConversacion.setEliminado(true);
        jugadorConversacion.cancelarDialogoTaskActual();
        jugadorConversacion.eliminarBossBarTask();
        if(jugadorConversacion.getBossBar() != null) {
            jugadorConversacion.getBossBar().removeAll();
        }
        if(entidadConversacion.isEfectoLentitud()) {
            player.removePotionEffect(PotionEffectType.SLOW);
        }
        // The seat is left through ProtocolLibManager only when ProtocolLib is present, since the
        // manager is null otherwise.
        if(plugin.isUsarProtocolLib()) {
            plugin.getProtocolLibManager().desmontarJugador(player);
        }
        plugin.getJugadorConversacionManager().eliminarJugador(player.getName());

        // Nothing is recorded for a forced end or for a cooldown of 0 or less; a player's
        // JugadorData is created the first time a cooldown is stored.
        if(!forced && entidadConversacion.getCooldown() > 0) {
            JugadorData jugadorData = plugin.getJugadorDataManager().getJugador(player.getName());
            if(jugadorData == null) {
                jugadorData = new JugadorData(player.getName(), player.getUniqueId().toString());
                plugin.getJugadorDataManager().agregarJugador(jugadorData);
            }
            // The end time is in milliseconds; with a cooldown of 30, JugadorData.getCooldown
            // reports "ready" once 30000 ms have passed.
            jugadorData.agregarCooldown(entidadConversacion, System.currentTimeMillis());
        }
    }
}
