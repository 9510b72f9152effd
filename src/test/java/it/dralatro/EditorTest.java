/*
 * Drives the editor screens from the console: opening them with /interactions edit, clicking
 * slots, typing the chat input a screen asks for, and checking that the guard's loaded objects
 * change. Each typed answer is followed by "wait 2" before the screen is used again.
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.Opcion;

import java.util.List;

import org.junit.jupiter.api.Test;

class EditorTest extends PruebaServidor {

    private Dialogo greeting() {
        return guard().getConversacionPorNombre("intro").getDialogoPorNombre("greeting");
    }

    /**
     * Names the screen or input Steve is in, for example main_config_cooldown while a number is
     * awaited.
     */
    private String estado() {
        return plugin().getJugadorInventarioManager().getJugador("Steve").getInventario();
    }

    @Test
    void pantallasDeDialogo() throws Exception {
        iniciar();
        assertTrue(jugar("/interactions edit guard intro greeting").contains("slot 48: BOOK x1 Add line"));
        String linea = jugar("click 48", "Nice weather. %next%", "wait 2");
        assertTrue(linea.contains("[chat] [Interactions] Line added."));
        assertTrue(linea.contains("slot 2: QUARTZ_BLOCK x3 Line 3 | Nice weather. %next%"));
        // Slot 1 replaces the second line with "Speak.".
        jugar("click 1", "Speak.", "wait 2");
        // Slot 50 opens the actions and 49 adds "first"; clicking slot 0 then adding "edited"
        // leaves the list as edited, first.
        jugar("click 50", "click 49", "message: first", "wait 2", "click 0", "message: edited", "wait 2", "click 45");
        // Slot 51 opens the final actions, where "last" becomes the second entry.
        jugar("click 51", "click 49", "message: last", "wait 2", "click 45");
        // Slot 52 opens the conditional dialogues; the one added here gets a requirement and a
        // started conversation and becomes the second.
        jugar("click 52", "click 49", "click 1", "click 49", "%player% == Steve", "wait 2", "click 53", "who", "wait 2", "click 45", "click 45");
        // Settings screen: slot 11 clicked left once and right twice gives the time of 4 checked
        // below; slots 13 and 15 turn off showing the name and saving the dialogue.
        jugar("click 53", "click 11", "click 11 right", "click 11 right", "click 13", "click 15", "click 45");
        jugar("click 49", "click 15", "pass", "intro", "wait 2");

        Dialogo greeting = greeting();
        // Items 1 and 2 of the text: the replaced second line and the added third.
        assertEquals(List.of("Speak.", "Nice weather. %next%"), greeting.getTexto().subList(1, 3));
        assertEquals(List.of("message: edited", "message: first"), greeting.getAcciones());
        assertEquals("message: last", greeting.getAccionesFinales().get(1));
        DialogoCondicional condicional = greeting.getDialogosCondicionales().get(1);
        assertEquals(List.of("%player% == Steve"), condicional.getRequisitos());
        assertEquals("who", condicional.getIniciaConversacion());
        assertEquals(4, greeting.getTiempo());
        assertFalse(greeting.isMuestraNombre());
        assertFalse(greeting.isGuardaDialogoJugador());
        assertEquals("intro", greeting.getIniciaOpciones());

        // A talk started afterwards uses the changes: the new conditional dialogue starts "who".
        assertTrue(jugar("close", "spawn VILLAGER Guard", "interact Guard").contains("[chat] I am the guard of this gate, day and night."));
    }

    @Test
    void pantallasDeOpcion() throws Exception {
        iniciar();
        // The option screen shows its text in slot 11, its conversation in 13, its requirements in
        // 15 and its actions in 31.
        assertTrue(jugar("/interactions edit guard intro pass").contains("slot 11: PAPER x1 Text | Let me pass."));
        jugar("click 11", "&eOpen the gate.", "wait 2", "click 13", "who", "wait 2");
        // Input given through slot 0 ends up before the requirement added with 49, as the list
        // below shows.
        jugar("click 15", "click 49", "%player% == Steve", "wait 2", "click 0", "%player% != Alex", "wait 2", "click 45");
        String acciones = jugar("click 31", "click 49", "message: hi", "wait 2");
        assertTrue(acciones.contains("slot 0: ANVIL x1 Action 1 | message: hi"));

        Opcion opcion = guard().getConversacionPorNombre("intro").getOpcionPorNombre("pass");
        assertEquals("&eOpen the gate.", opcion.getTexto());
        assertEquals("who", opcion.getIniciaConversacion());
        assertEquals(List.of("%player% != Alex", "%player% == Steve"), opcion.getRequisitos());
        assertEquals(List.of("message: hi"), opcion.getAcciones());
    }

    @Test
    void pantallasDeConfiguracion() throws Exception {
        iniciar();
        // The main settings list the start conditions from slot 0.
        assertTrue(jugar("/interactions edit guard").contains("slot 0: PAPER x1 Start 1 | VILLAGER named Guard"));
        // Slot 48 appends a condition, slot 0 replaces the first, and slot 46 sets the display
        // name.
        jugar("click 48", "ZOMBIE named Bob", "wait 2", "click 0", "VILLAGER named Gate", "wait 2", "click 46", "&bCaptain", "wait 2");
        jugar("click 53", "click 13");
        // Non-numeric input is refused and the screen keeps waiting for a number.
        assertTrue(jugar("30s").contains("[chat] [Interactions] That is not a valid number."));
        assertEquals("main_config_cooldown", estado());
        assertTrue(jugar("30", "wait 2").contains("slot 13: PAPER x1 Cooldown | Seconds: 30"));

        // The middle condition is the one that was already in the file.
        assertEquals(List.of("VILLAGER named Gate", "NPC with id 0", "ZOMBIE named Bob"), guard().getIniciaCon());
        assertEquals("&bCaptain", guard().getNombre());
        assertEquals(30, guard().getCooldown());
    }

    @Test
    void backRechazosYCierreDeLaPantalla() throws Exception {
        iniciar();
        jugar("/interactions edit guard intro greeting");
        // Slot 47 is filler; clicking it does not let the item be taken.
        assertFalse(jugar("click 47").contains("you took"));
        // Typing back cancels the input and reopens the screen without adding a line.
        assertTrue(jugar("click 48", "back", "wait 2").contains("[screen]"));
        assertEquals(2, greeting().getTexto().size());

        jugar("click 49", "click 30");
        // An unknown conversation name is refused and the input stays open.
        assertTrue(jugar("nosuch").contains("No conversation has that name."));
        assertEquals("dialogue_writing_finish_conversation", estado());
        jugar("back", "wait 2");
        assertNull(greeting().getIniciaConversacion());

        // Closing the screen drops the pending input, so chat goes through.
        assertTrue(jugar("close", "hello").contains("[chat] <Steve> hello"));
        // An unknown path is refused, and so is a player who is not an operator.
        assertTrue(jugar("/interactions edit guard nosuch greeting").contains("Nothing to edit is named guard nosuch greeting"));
        consola.getJugador().setOp(false);
        assertTrue(jugar("/interactions edit guard").contains("You do not have permission"));
    }
}
