/*
 * Unit checks of the rules behind conversations: requirement comparison with every operator,
 * variable lookup without PlaceholderAPI, time left on a cooldown, and which entities a
 * conversation file matches. The first and third tests need no server; the others call iniciar().
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralatro.data.JugadorData;
import it.dralatro.managers.ConversationManager;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.utils.JugadorUtils;
import it.dralatro.utils.VariablesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class ReglasTest extends PruebaServidor {

    /**
     * Runs all the given requirements together through pasaCondiciones.
     */
    private static boolean pasa(Map<String, String> variables, String... requisitos) {
        return JugadorUtils.pasaCondiciones(variables, List.of(requisitos));
    }

    @Test
    void requisitosConCadaOperador() {
        Map<String, String> nivel = Map.of("%level%", "10");
        assertTrue(pasa(nivel, "%level% == 10", "%level% != 9", "%level% >= 10", "%level% <= 10", "%level% > 9", "%level% < 11"));
        // Numbers compare as numbers: as text "10" comes before "9".
        assertFalse(pasa(nivel, "%level% < 9"));
        // 10 and 10.0 are equal as doubles.
        assertTrue(pasa(nivel, "%level% == 10.0"));
        // Non-numbers compare as text, and with an empty map nothing is replaced.
        assertTrue(pasa(Map.of(), "Steve == Steve", "Steve != Alex"));
        // Every requirement must hold, and one without an operator never does.
        assertFalse(pasa(nivel, "%level% >= 10", "%level% > 10"));
        assertFalse(pasa(nivel, "%level%"));
    }

    @Test
    void variablesDelJugadorYSinPlaceholderAPILiterales() throws Exception {
        iniciar();
        Map<String, String> variables = VariablesUtils.getVariablesAVerificar(plugin(), List.of("%player% == %player_name%"), consola.getJugador());
        // %player_name% stays as written because PlaceholderAPI is absent.
        assertEquals(Map.of("%player%", "Steve", "%player_name%", "%player_name%"), variables);
    }

    @Test
    void cooldownRestanteRedondeadoHastaReady() {
        // The 10 is the cooldown in seconds, as the checks below bear out.
        EntidadConversacion entidad = new EntidadConversacion("guard.yml", "Guard", new ArrayList<>(), 0, 10, false, false, new ArrayList<>());
        JugadorData jugador = new JugadorData("Steve", "uuid");
        // With no cooldown recorded yet, the result reads ready.
        assertEquals("ready", jugador.getCooldown(entidad));
        jugador.agregarCooldown(entidad, System.currentTimeMillis() - 4500);
        // Started 4.5 s ago with a 10 s cooldown leaves 5.5 s, shown rounded up as 6.
        assertEquals("6", jugador.getCooldown(entidad));
        jugador.agregarCooldown(entidad, System.currentTimeMillis() - 10000);
        // Once the full 10 s have passed, the cooldown counts as ready.
        assertEquals("ready", jugador.getCooldown(entidad));
    }

    @Test
    void entidadesPorTipoYNombreSinColorYRadioCero() throws Exception {
        // A cow file with radius 0, for the checks below.
        escribir("cow.yml", "name: Bessie\nstarts_with: ['COW named Bessie']\nradius: 0\nconversations:\n  a:\n    dialogues:\n      d: {text: [Moo]}\n");
        iniciar();
        ConversationManager conversationManager = plugin().getConversationManager();
        World mundo = plugin().getServer().getWorld();
        Entity vaca = mundo.spawnEntity(new Location(mundo, 1, 0, 0), EntityType.COW);
        Entity zombi = mundo.spawnEntity(new Location(mundo, 1, 0, 0), EntityType.ZOMBIE);
        Entity sinNombre = mundo.spawnEntity(new Location(mundo, 1, 0, 0), EntityType.COW);
        // Colour codes are ignored when names are matched, so §aBessie matches Bessie.
        vaca.setCustomName("§aBessie");
        zombi.setCustomName("Bessie");

        assertNotNull(conversationManager.getEntidadConversacion(vaca));
        // The right name on the wrong type does not match, and neither does the right type without
        // a name.
        assertNull(conversationManager.getEntidadConversacion(zombi));
        assertNull(conversationManager.getEntidadConversacion(sinNombre));
        // With radius 0, no conversation is found nearby.
        assertNull(conversationManager.getConversacionCercana(consola.getJugador(), mundo.getEntities()));
    }
}
