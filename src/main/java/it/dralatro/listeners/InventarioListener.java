/*
 * Routes clicks in the editor screens by the type name stored in the player's JugadorInventario
 * record and by the raw slot. From the record it looks up the entity, then the conversation, then
 * the option or dialogue. Each branch then rebuilds a screen through InventarioDialogo,
 * InventarioOpciones or InventarioPrincipal, changes a value and redraws, or hands off to chat
 * through pedirTexto. Records are added when a screen opens and removed when one closes, so the
 * order of closing and registering in pedirTexto matters.
 */
package it.dralatro.listeners;

import it.dralatro.Interactions;
import it.dralatro.inventarios.InventarioDialogo;
import it.dralatro.inventarios.InventarioOpciones;
import it.dralatro.inventarios.InventarioPrincipal;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorInventario;
import it.dralatro.model.Opcion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Clicks in the editor screens. A button opens its screen, changes the value it shows and redraws,
 * or closes the screen and waits for the text in chat (ChatInventariosListener). The back arrow
 * returns to the screen before, and from a dialogue's, option's or file's own screen it closes.
 */
public class InventarioListener implements Listener {

    private Interactions plugin;

    public InventarioListener(Interactions plugin) {
        this.plugin = plugin;
    }

    /**
     * Closing a screen forgets the record, so the player's chat is theirs again. A screen opened
     * over it closes it first and then registers its own record.
     */
    @EventHandler
    public void cerrarInventario(InventoryCloseEvent event) {
        // Records are looked up and removed by player name.
        plugin.getJugadorInventarioManager().eliminarJugador(event.getPlayer().getName());
    }

    @EventHandler
    public void clickInventario(InventoryClickEvent event) {
        Player jugador = (Player) event.getWhoClicked();
        JugadorInventario j = plugin.getJugadorInventarioManager().getJugador(jugador.getName());
        // Players without a record are not in the editor, so their clicks pass untouched.
        if(j == null) {
            return;
        }
        // No click moves an item of an editor screen.
        event.setCancelled(true);
        // Raw slots number the top screen 0 to 53 first, so they match the layouts built by the
        // screen classes; clicks in the player's own inventory get higher numbers that no branch
        // uses.
        int slot = event.getRawSlot();
        String inventario = j.getInventario();
        // The record stores the file name with .yml, which is stripped for the lookup by name.
        EntidadConversacion eConv = plugin.getConversationManager().
                getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
        // File screens name no conversation, so they are routed before the conversation lookup;
        // the prefix covers both main_config and main_config_advanced.
        if(inventario.startsWith("main_config")) {
            clickConfiguracion(jugador, j, eConv, slot);
            return;
        }
        Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
        // Option screens are told apart by prefix before the dialogue lookup, since their records
        // name no dialogue.
        if(inventario.startsWith("option_")) {
            clickOpcion(jugador, j, conversacion.getOpcionPorNombre(j.getOpcion()), conversacion, eConv, slot);
            return;
        }
        Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
        // The dialogue's main screen: 45 closes, 48 asks for a new text line, 49 to 53 open the
        // finish, action, last action, conditional and settings screens, and 0 to 44 edit a text
        // line.
        if(inventario.equals("dialogue_main")) {
            if(slot == 45) {
                jugador.closeInventory();
            }else if(slot == 48) {
                pedirTexto(jugador, j, "dialogue_adding_text_line");
            }else if(slot == 49) {
                InventarioDialogo.crearInventarioFinish(jugador, plugin, dialogo, conversacion, eConv);
            }else if(slot == 50 || slot == 51) {
                InventarioDialogo.crearInventarioAcciones(jugador, plugin, dialogo, conversacion, eConv, slot == 51);
            }else if(slot == 52) {
                InventarioDialogo.crearInventarioConditionalDialogue(jugador, plugin, dialogo, conversacion, eConv);
            }else if(slot == 53) {
                InventarioDialogo.crearInventarioConfig(jugador, plugin, dialogo, conversacion, eConv);
            }else if(esDeLista(slot, dialogo.getTexto())) {
                // The slot travels after a semicolon in the state, e.g.
                // dialogue_editing_text_line;3 for the fourth line.
                pedirTexto(jugador, j, "dialogue_editing_text_line;" + slot);
            }
        }else if(slot == 45 && !inventario.equals("dialogue_conditional_dialogue")) {
            InventarioDialogo.crearInventario(jugador, plugin, dialogo, conversacion, eConv);
        }else if(inventario.equals("dialogue_config")) {
            // With a time of 0, a right click keeps 0 and a left click gives 1.
            if(slot == 11) {
                // Left click adds a second, right click takes one away, down to 0.
                dialogo.setTiempo(Math.max(0, dialogo.getTiempo() + (event.isRightClick() ? -1 : 1)));
            }else if(slot == 13) {
                dialogo.setMuestraNombre(!dialogo.isMuestraNombre());
            }else if(slot == 15) {
                dialogo.setGuardaDialogoJugador(!dialogo.isGuardaDialogoJugador());
            }else {
                // Other slots change nothing and need no redraw.
                return;
            }
            // Redrawing reopens the settings screen so the new values show.
            InventarioDialogo.crearInventarioConfig(jugador, plugin, dialogo, conversacion, eConv);
        }else if(inventario.equals("dialogue_finish")) {
            // Slots 15 and 30 ask in chat for the options name or the conversation name.
            if(slot == 15) {
                pedirTexto(jugador, j, "dialogue_writing_finish_options");
            }else if(slot == 30) {
                pedirTexto(jugador, j, "dialogue_writing_finish_conversation");
            }else if(slot == 11 || slot == 13 || slot == 32) {
                // Continuing, this conversation's options and nothing follow from the dialogue's
                // place once it names no other conversation or options.
                dialogo.setIniciaConversacion(null);
                dialogo.setIniciaOpciones(null);
                // The finish screen is redrawn to show the cleared choice.
                InventarioDialogo.crearInventarioFinish(jugador, plugin, dialogo, conversacion, eConv);
            }
        }else if(inventario.equals("dialogue_actions") || inventario.equals("dialogue_last_actions")) {
            // One branch serves both action lists; tipo makes states such as
            // dialogue_adding_last_action_line or dialogue_editing_action_line;2.
            boolean finales = inventario.equals("dialogue_last_actions");
            String tipo = finales ? "last_action_line" : "action_line";
            if(slot == 49) {
                pedirTexto(jugador, j, "dialogue_adding_" + tipo);
            }else if(esDeLista(slot, finales ? dialogo.getAccionesFinales() : dialogo.getAcciones())) {
                pedirTexto(jugador, j, "dialogue_editing_" + tipo + ";" + slot);
            }
        }else if(inventario.equals("dialogue_conditional_dialogues")) {
            List<DialogoCondicional> condicionales = dialogo.getDialogosCondicionales();
            if(slot == 49) {
                // A new conditional dialogue is named by the count after adding, e.g. "3" when two
                // exist, and starts with no requirements and no conversation.
                condicionales.add(new DialogoCondicional((condicionales.size()+1) + "", new ArrayList<String>(), null));
                InventarioDialogo.crearInventarioConditionalDialogue(jugador, plugin, dialogo, conversacion, eConv);
            }else if(slot < 45 && slot < condicionales.size()) {
                InventarioDialogo.crearInventarioEditarConditionalDialogue(jugador, plugin, condicionales.get(slot), dialogo, conversacion, eConv);
            }
        }else if(inventario.equals("dialogue_conditional_dialogue")) {
            // Found by the name stored in the record when this screen opened.
            DialogoCondicional dialogoCondicional = dialogo.getDialogoCondicionalPorNombre(j.getDialogoCondicional());
            if(slot == 45) {
                InventarioDialogo.crearInventarioConditionalDialogue(jugador, plugin, dialogo, conversacion, eConv);
            }else if(slot == 49) {
                pedirTexto(jugador, j, "conditional_dialogue_adding_requirement");
            }else if(slot == 53) {
                pedirTexto(jugador, j, "conditional_dialogue_writing_conversation");
            }else if(esDeLista(slot, dialogoCondicional.getRequisitos())) {
                pedirTexto(jugador, j, "conditional_dialogue_editing_requirement;" + slot);
            }
        }
    }

    private void clickOpcion(Player jugador, JugadorInventario j, Opcion opcion, Conversacion conversacion,
            EntidadConversacion eConv, int slot) {
        String inventario = j.getInventario();
        // Option main screen: 45 closes, 11 and 13 ask in chat for the text or the conversation,
        // and 15 and 31 open the requirement and action lists.
        if(inventario.equals("option_main")) {
            if(slot == 45) {
                jugador.closeInventory();
            }else if(slot == 11) {
                pedirTexto(jugador, j, "option_editing_text");
            }else if(slot == 13) {
                pedirTexto(jugador, j, "option_writing_conversation");
            }else if(slot == 15) {
                InventarioOpciones.crearInventarioRequerimientos(jugador, plugin, opcion, conversacion, eConv);
            }else if(slot == 31) {
                InventarioOpciones.crearInventarioAcciones(jugador, plugin, opcion, conversacion, eConv);
            }
            return;
        }
        // Any other option screen is either the requirement list or the action list; tipo gives
        // states such as option_adding_requirement.
        boolean requisitos = inventario.equals("option_requirements");
        String tipo = requisitos ? "requirement" : "action_line";
        if(slot == 45) {
            InventarioOpciones.crearInventario(jugador, plugin, opcion, conversacion, eConv);
        }else if(slot == 49) {
            pedirTexto(jugador, j, "option_adding_" + tipo);
        }else if(esDeLista(slot, requisitos ? opcion.getRequisitos() : opcion.getAcciones())) {
            pedirTexto(jugador, j, "option_editing_" + tipo + ";" + slot);
        }
    }

    private void clickConfiguracion(Player jugador, JugadorInventario j, EntidadConversacion eConv, int slot) {
        // On the advanced screen the arrow returns to the main file screen and slot 13 asks for
        // the cooldown.
        if(j.getInventario().equals("main_config_advanced")) {
            if(slot == 45) {
                InventarioPrincipal.crearInventarioConfiguracion(jugador, plugin, eConv);
            }else if(slot == 13) {
                pedirTexto(jugador, j, "main_config_cooldown");
            }
        }else if(slot == 45) {
            jugador.closeInventory();
        }else if(slot == 46) {
            pedirTexto(jugador, j, "main_config_writing_name");
        }else if(slot == 48) {
            pedirTexto(jugador, j, "main_config_adding_start");
        }else if(slot == 53) {
            InventarioPrincipal.crearInventarioConfiguracionAvanzada(jugador, plugin, eConv);
        }else if(esDeLista(slot, eConv.getIniciaCon())) {
            pedirTexto(jugador, j, "main_config_editing_start;" + slot);
        }
    }

    // Slots 0 to 44 show the list's lines, one a slot.
    private static boolean esDeLista(int slot, List<String> lista) {
        // With three lines, slots 0 to 2 give true and slot 3 gives false, so clicks on empty
        // slots do nothing.
        return slot < 45 && slot < lista.size();
    }

    /**
     * Closes the screen, records the chat state that ChatInventariosListener reads, with the same
     * names as the screen's record, and asks for the text.
     */
    private void pedirTexto(Player jugador, JugadorInventario j, String estado) {
        // Closing first fires cerrarInventario, which removes the screen's record; the chat state
        // is added afterwards, and the other order would remove it again.
        jugador.closeInventory();
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(jugador, estado, j.getConversacionEntidad(),
                j.getConversacion(), j.getDialogo(), j.getOpcion(), j.getDialogoCondicional()));
        plugin.getMensajesManager().enviarMensaje(jugador, plugin.getMessages().getString("inventoryWriteChat"), true);
    }
}
