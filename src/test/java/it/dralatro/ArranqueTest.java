/*
 * Checks start-up: a conversation file written to the data folder before iniciar() is loaded and
 * looked up by its file name.
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArranqueTest extends PruebaServidor {

    @Test
    void habilitadoTieneLasConversacionesDeSuCarpeta() throws Exception {
        escribir("cow.yml", "name: Bessie\nstarts_with: ['COW named Bessie']\nconversations:\n  a:\n    dialogues:\n      d: {text: [Moo]}\n");
        iniciar();

        // The lookup uses "cow", the file name without .yml, while the loaded name comes from the
        // file's name field.
        assertEquals("Bessie", plugin().getConversationManager().getEntidadConversacionPorNombre("cow").getNombre());
        // The example file is only written into a data folder without conversations.
        assertNull(guard());
        // Plain chat still goes through when no editor screen is waiting for input.
        assertTrue(jugar("hello").contains("[chat] <Steve> hello"));
    }
}
