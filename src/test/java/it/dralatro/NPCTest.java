/*
 * Checks the Citizens integration: an NPC starts a conversation by name or by id, and the npc
 * console commands create, spawn, despawn and delete. Without Citizens, an NPC condition never
 * matches.
 */
package it.dralatro;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralatro.api.InteractionsAPI;

import net.citizensnpcs.api.CitizensAPI;

import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

class NPCTest extends PruebaServidor {

    @Test
    void unNPCIniciaLaConversacionPorNombreOPorId() throws Exception {
        iniciar("Citizens");
        jugar("npc create Bob", "npc spawn Bob 8 0 0");
        // Replaces the guard's second start condition so that the NPC Bob can start it.
        guard().getIniciaCon().set(1, "NPC named Bob");
        assertTrue(jugar("interact Bob").contains("[chat] Halt, Steve! This is the king's gate."));

        InteractionsAPI.endConversation(consola.getJugador(), true);
        // Takes index 1 as Bob's entity to read his NPC id.
        Entity bob = plugin().getServer().getWorld().getEntities().get(1);
        guard().getIniciaCon().set(1, "NPC with id " + CitizensAPI.getNPCRegistry().getNPC(bob).getId());
        assertTrue(jugar("interact Bob").contains("[chat] Halt, Steve! This is the king's gate."));
    }

    @Test
    void crearAparecerDesaparecerYBorrar() throws Exception {
        iniciar("Citizens");
        // Creating an NPC alone puts nothing in the world until it is spawned.
        assertTrue(jugar("npc create Bob").contains("[world] no Bob in the world"));
        assertTrue(jugar("npc spawn Bob 8 0 0").contains("[world] Bob at 8.0 0.0 0.0"));
        assertTrue(jugar("npc despawn Bob").contains("[world] no Bob in the world"));
        // Spawning without coordinates and deleting an unknown name must not throw; once deleted,
        // Bob cannot be spawned again.
        jugar("npc spawn Bob", "npc delete Bob", "npc delete Nobody");
        assertTrue(jugar("npc spawn Bob").contains("[world] no Bob in the world"));
    }

    @Test
    void sinCitizensSoloCuentaTipoNamed() throws Exception {
        iniciar();
        assertFalse(plugin().getCitizensManager().isEnabled());
        // Without Citizens this call must not throw.
        plugin().getCitizensManager().despawnNPC("Bob");
        guard().getIniciaCon().add("NPC named Bob");
        // A player entity named Bob does not match "NPC named Bob".
        assertFalse(jugar("spawn PLAYER Bob", "interact Bob").contains("Halt"));
    }
}
