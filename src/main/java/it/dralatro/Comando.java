/*
 * Handles the /interactions command for players: skipdialogue and useoption drive the player's
 * running talk through the conversation manager, and edit, for holders of interactions.admin,
 * looks up a conversation file and opens the editor screen for it, or for one of its dialogues or
 * options. Every path returns true, so Bukkit never prints its own usage text.
 */
package it.dralatro;

import it.dralatro.inventarios.InventarioDialogo;
import it.dralatro.inventarios.InventarioOpciones;
import it.dralatro.inventarios.InventarioPrincipal;
import it.dralatro.managers.MensajesManager;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorConversacion;
import it.dralatro.model.Opcion;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * /interactions skipdialogue, useoption &lt;n&gt; (the chat buttons of a talk) and
 * edit &lt;file&gt; [&lt;conversation&gt; &lt;dialogue-or-option&gt;] (the editor, for admins).
 */
public class Comando implements CommandExecutor {

    private Interactions plugin;

    public Comando(Interactions plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration messages = plugin.getMessages();
        // Console senders and a bare /interactions both get the usage message, coloured by
        // MensajesManager.
        if(!(sender instanceof Player) || args.length == 0) {
            sender.sendMessage(MensajesManager.getMensajeColor(messages.getString("commandUsage")));
            return true;
        }
        Player jugador = (Player) sender;
        // Null when the player is not in a talk; the skipdialogue and useoption branches check
        // this before acting.
        JugadorConversacion jugadorConversacion = plugin.getJugadorConversacionManager().getJugador(jugador.getName());
        if(args[0].equalsIgnoreCase("skipdialogue")) {
            // Skipping works only while a dialogue is shown, not while the talk waits for an
            // option to be chosen.
            if(jugadorConversacion != null && !jugadorConversacion.isEsperandoOpciones()) {
                plugin.getConversationManager().ejecutarDialogoTermino(jugadorConversacion, true);
            }
        }else if(args[0].equalsIgnoreCase("useoption") && args.length > 1) {
            int numero;
            try {
                // A non-numeric argument such as "abc" throws here and gets the invalidNumber
                // message.
                numero = Integer.valueOf(args[1]);
            }catch(NumberFormatException e) {
                plugin.getMensajesManager().enviarMensaje(jugador, messages.getString("invalidNumber"), true);
                return true;
            }
            // Numbers typed are 1-based: with three options, "useoption 3" stores index 2, while 0
            // or 4 are ignored without a message.
            if(jugadorConversacion != null && jugadorConversacion.isEsperandoOpciones()
                    && numero >= 1 && numero <= jugadorConversacion.getOpcionesActuales().size()) {
                jugadorConversacion.setOpcionSeleccionada(numero-1);
                plugin.getConversationManager().seleccionarOpcion(jugadorConversacion);
            }
        }else if(args[0].equalsIgnoreCase("edit") && args.length > 1) {
            if(!jugador.hasPermission("interactions.admin")) {
                plugin.getMensajesManager().enviarMensaje(jugador, messages.getString("noPermissions"), true);
                return true;
            }
            editar(jugador, args);
        }else {
            // Also reached by useoption or edit with nothing after them.
            plugin.getMensajesManager().enviarMensaje(jugador, messages.getString("commandUsage"), false);
        }
        return true;
    }

    private void editar(Player jugador, String[] args) {
        // The file may be named with or without its extension: "guard.yml" and "guard" look up the
        // same entity.
        EntidadConversacion entidadConversacion = plugin.getConversationManager().getEntidadConversacionPorNombre(args[1].replace(".yml", ""));
        Conversacion conversacion = null;
        // With only the file, or the file and a conversation, the file's main screen opens; a
        // dialogue or option screen needs all four arguments.
        if(entidadConversacion != null && args.length < 4) {
            InventarioPrincipal.crearInventarioConfiguracion(jugador, plugin, entidadConversacion);
            return;
        }
        if(entidadConversacion != null) {
            conversacion = entidadConversacion.getConversacionPorNombre(args[2]);
        }
        if(conversacion != null) {
            // Dialogue names are tried before option names, so a dialogue wins when both share a
            // name.
            Dialogo dialogo = conversacion.getDialogoPorNombre(args[3]);
            Opcion opcion = conversacion.getOpcionPorNombre(args[3]);
            if(dialogo != null) {
                InventarioDialogo.crearInventario(jugador, plugin, dialogo, conversacion, entidadConversacion);
                return;
            }
            if(opcion != null) {
                InventarioOpciones.crearInventario(jugador, plugin, opcion, conversacion, entidadConversacion);
                return;
            }
        }
        // substring(5) drops the leading "edit " from the joined arguments, so "edit guard.yml
        // talk x" reports "guard.yml talk x".
        plugin.getMensajesManager().enviarMensaje(jugador, plugin.getMessages().getString("editNotFound")
                .replace("%name%", String.join(" ", args).substring(5)), true);
    }
}
