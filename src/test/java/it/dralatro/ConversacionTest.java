/*
 * Drives the guard conversation end to end through console lines. It covers starting by
 * right-click or by approach, timed and skipped dialogues, numbered options with requirements,
 * conditional and random follow-ups, ending with a cooldown and saved dialogues, and cancelling
 * through ConversationStartEvent. Each test starts a fresh server with iniciar() and checks only
 * what each jugar() call printed.
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralatro.api.ConversationStartEvent;
import it.dralatro.api.InteractionsAPI;
import it.dralatro.api.OptionSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class ConversacionTest extends PruebaServidor {

    /**
     * Reaches the option list: spawn the guard, start the talk, then skip the greeting and the
     * dialogue after it.
     */
    private static final String[] HASTA_OPCIONES = {"spawn VILLAGER Guard", "interact Guard", "/interactions skipdialogue", "/interactions skipdialogue"};

    @Test
    void clickDerechoIniciaLaCharlaConSusDialogos() throws Exception {
        iniciar();
        // A zombie aimed at Steve lets the test see that starting a talk clears the mob's target.
        Creature zombi = (Creature) plugin().getServer().getWorld().spawnEntity(new Location(plugin().getServer().getWorld(), 9, 0, 0), EntityType.ZOMBIE);
        zombi.setTarget(consola.getJugador());

        String salida = jugar("spawn VILLAGER Guard", "interact Guard");
        // The name line, padded with spaces, comes just before the greeting, with %player% already
        // replaced by Steve.
        assertTrue(salida.matches("(?s).*\\[chat\\] +Guard\n\\[chat\\] Halt, Steve! This is the king's gate.\n.*"));
        assertTrue(salida.contains("[chat] [Interactions] Speak up. [Next]  [click: /interactions skipdialogue]"));
        assertTrue(salida.contains("[chat] The guard looks you over."));
        assertTrue(salida.contains("[action bar] Talking with Guard"));
        // The boss bar starts full and slowness is applied while the talk runs.
        assertTrue(salida.contains("[status] boss bar \"Talking with Guard\" 100%; slowness;"));
        assertNull(zombi.getTarget());
        // After 20 ticks the bar shows 80%, so it drains across a 100-tick dialogue; 80 more ticks
        // then reach the next dialogue.
        assertTrue(jugar("wait 20").contains("boss bar \"Talking with Guard\" 80%"));

        salida = jugar("wait 80");
        // The console action /say is unknown here, so the unknown-command line proves it was
        // dispatched when the dialogue ended.
        assertTrue(salida.contains("[console] Unknown command: /say Steve met the guard"));
        assertTrue(salida.contains("[chat] [Interactions] What is your business?"));
    }

    @Test
    void saltarPasaEnseguidaYCancelaElTemporizador() throws Exception {
        iniciar();
        jugar("spawn VILLAGER Guard", "interact Guard");
        assertTrue(jugar("/interactions skipdialogue").contains("What is your business?"));
        // Neither the greeting's cancelled timer nor the dialogue of time 0 goes on by itself.
        assertFalse(jugar("wait 200").contains("Choose an option"));
        // The second skip, on the dialogue of time 0, lists the options as clickable numbered
        // lines.
        assertTrue(jugar("/interactions skipdialogue").contains("[chat] 1. Who are you? [click: /interactions useoption 1]"));
    }

    @Test
    void acercarseIniciaLaCharlaUnaVezYSinAvisoDeCooldown() throws Exception {
        iniciar();
        jugar("spawn VILLAGER Guard");
        // Only the second move starts the talk; the third does not start it again while it runs.
        assertFalse(jugar("move 1 0 0").contains("Halt"));
        assertTrue(jugar("move 2 0 0").contains("Halt"));
        assertFalse(jugar("move 3 0 0").contains("Halt"));

        // Choosing option 2 and waiting ends the talk. Walking back in then neither restarts it
        // nor prints the cooldown message that right-clicking gives.
        jugar("/interactions skipdialogue", "/interactions skipdialogue", "/interactions useoption 2", "wait 1", "wait 60");
        String otraVez = jugar("move 2 0 0");
        assertFalse(otraVez.contains("Halt"));
        assertFalse(otraVez.contains("talk again"));
    }

    @Test
    void lasOpcionesSeEligenPorNumero() throws Exception {
        iniciar();
        List<String> elegidas = new ArrayList<>();
        plugin().getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void elegir(OptionSelectEvent event) {
                elegidas.add(event.getOption().getOption());
            }
        }, plugin());
        // Makes the pass option's first requirement fail for Steve, so only option 1 is listed.
        guard().getConversacionPorNombre("intro").getOpcionPorNombre("pass").getRequisitos().set(0, "%player% == Herobrine");

        String opciones = jugar(HASTA_OPCIONES);
        assertTrue(opciones.contains("[chat] 1. Who are you? [click: /interactions useoption 1]"));
        assertFalse(opciones.contains("Let me pass"));
        assertTrue(jugar("/interactions useoption abc").contains("[chat] [Interactions] That is not a valid number."));
        // A bare /interactions prints the usage text.
        assertTrue(jugar("/interactions").startsWith("[chat] Use /interactions skipdialogue, "));
        // Option 2 is hidden, so choosing it does nothing and prints nothing.
        assertEquals("", jugar("/interactions useoption 2", "wait 1"));

        String eleccion = jugar("/interactions useoption 1", "wait 1");
        // The listener saw exactly one OptionSelectEvent, for the option named who.
        assertEquals(List.of("who"), elegidas);
        assertTrue(eleccion.contains("[chat] You ask the guard his name."));
        assertTrue(eleccion.contains("[chat] I am the guard of this gate, day and night."));
    }

    @Test
    void dialogosLlevanAOpcionesConversacionesYCondicionales() throws Exception {
        // PlaceholderAPI is present so that %player_name% resolves to Steve below.
        iniciar("PlaceholderAPI");
        jugar(HASTA_OPCIONES);
        jugar("/interactions useoption 1", "wait 1");
        // The who conversation leads back to the option list.
        assertTrue(jugar("wait 60").contains("[chat] 1. Who are you?"));

        InteractionsAPI.endConversation(consola.getJugador(), true);
        // Changes the greeting's first conditional dialogue so it holds for Steve; it then
        // replaces the greeting.
        guard().getConversacionPorNombre("intro").getDialogoPorNombre("greeting").getDialogosCondicionales().get(0)
                .getRequisitos().set(0, "%player_name% == Steve");
        String condicional = jugar("interact Guard");
        assertTrue(condicional.contains("[chat] Welcome back, my lord."));
        assertFalse(condicional.contains("Halt"));
        String aleatorio = jugar("wait 60");
        // Exactly one of the two random replies appears.
        assertTrue(aleatorio.contains("[chat] Go on, then.") != aleatorio.contains("[chat] Not today."));
    }

    @Test
    void alTerminarSeQuitaTodoYEmpiezaElCooldown() throws Exception {
        iniciar();
        jugar(HASTA_OPCIONES);
        jugar("/interactions useoption 2", "wait 1");
        // Ending clears the bar and effects and removes Steve from the conversation manager.
        assertTrue(jugar("wait 60").contains("[status] nothing"));
        assertNull(plugin().getJugadorConversacionManager().getJugador("Steve"));

        // Right-clicking within the 10-second cooldown is refused with a message.
        assertTrue(jugar("interact Guard").contains("[chat] [Interactions] You can talk again in 10 seconds."));
        // The greeting was saved as file, conversation and dialogue names joined by dots.
        assertEquals(List.of("guard.intro.greeting"), plugin().getJugadorDataManager().getJugador("Steve").getDialogosGuardados());
    }

    @Test
    void unaCharlaALaVezYUnInicioCanceladoNoEmpiezaNada() throws Exception {
        iniciar();
        jugar("spawn VILLAGER Guard", "interact Guard");
        // A second interact during a running talk does not start another one.
        assertFalse(jugar("interact Guard").contains("Halt"));

        InteractionsAPI.endConversation(consola.getJugador(), true);
        plugin().getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void iniciar(ConversationStartEvent event) {
                event.setCancelled(true);
            }
        }, plugin());
        // A cancelled start shows nothing and registers no conversation.
        assertFalse(jugar("interact Guard").contains("Halt"));
        assertNull(plugin().getJugadorConversacionManager().getJugador("Steve"));
    }
}
