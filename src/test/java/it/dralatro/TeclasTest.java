/*
 * Checks option choice by movement keys when ProtocolLib is present. The player is seated on an
 * armour stand, the selected option is marked with ">", back moves down the list and jump picks
 * the marked option.
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TeclasTest extends PruebaServidor {

    @Test
    void segundaOpcionElegidaConLasTeclas() throws Exception {
        iniciar("ProtocolLib");
        assertTrue(jugar("spawn VILLAGER Guard", "interact Guard", "wait 2").contains("seated on an ARMOR_STAND;"));
        String opciones = jugar("/interactions skipdialogue", "/interactions skipdialogue");
        // The first option starts selected.
        assertTrue(opciones.contains("[chat] > 1. Who are you?\n[chat]   2. Let me pass."));

        // The second "back" finds the last option selected already and shows nothing again.
        String abajo = jugar("key back", "key back");
        // Counts how often the marked second option was printed: exactly once.
        assertEquals(1, abajo.split("> 2. Let me pass.", -1).length - 1);

        // Jump picks option 2; one of its random replies follows and the talk ends.
        String eleccion = jugar("key jump", "wait 1", "wait 60");
        assertTrue(eleccion.contains("[chat] Go on, then.") || eleccion.contains("[chat] Not today."));
        assertTrue(eleccion.endsWith("[status] nothing\n"));
    }
}
