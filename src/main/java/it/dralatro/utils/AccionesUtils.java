package it.dralatro.utils;

import it.dralatro.Interactions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AccionesUtils {

    /**
     * Runs each action, "type: value" with %player% replaced: message sends the value to the
     * player, console_command runs it as the console and player_command as the player.
     */
    public static void ejecutarAcciones(List<String> acciones, Player jugador, Interactions plugin) {
        for(String accion : acciones) {
            // The limit of 2 keeps later colons in the value, so "console_command: say a:b" runs
            // "say a:b".
            String[] partes = accion.replace("%player%", jugador.getName()).split(":", 2);
            // An entry without a colon has no type and is skipped.
            if(partes.length < 2) {
                continue;
            }
            String valor = partes[1].trim();
            // The type is compared untrimmed and exactly; any other type does nothing.
            if(partes[0].equals("message")) {
                plugin.getMensajesManager().enviarMensaje(jugador, valor, false);
            }else if(partes[0].equals("console_command")) {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), valor);
            }else if(partes[0].equals("player_command")) {
                jugador.performCommand(valor);
            }
        }
    }
}
