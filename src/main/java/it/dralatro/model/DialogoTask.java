/*
 * Schedules one run after segundos times 20 ticks, so 5 seconds gives 100 ticks, then asks the
 * conversation manager to end the dialogue with false as its flag.
 */
package it.dralatro.model;

import it.dralatro.Interactions;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Ends the current dialogue once its time has passed, unless cancelled first.
 */
public class DialogoTask extends BukkitRunnable {

    private Interactions plugin;
    private JugadorConversacion jugadorConversacion;

    public DialogoTask(Interactions plugin, JugadorConversacion jugadorConversacion) {
        this.plugin = plugin;
        this.jugadorConversacion = jugadorConversacion;
    }

    public void iniciar(int segundos) {
        runTaskLater(plugin, segundos * 20L);
    }

    @Override
    public void run() {
        plugin.getConversationManager().ejecutarDialogoTermino(jugadorConversacion, false);
    }
}
