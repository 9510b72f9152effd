package it.dralatro.managers;

import it.dralatro.Interactions;
import it.dralatro.model.JugadorConversacion;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Lowers the boss bar of a talk from full to empty over the dialogue's seconds, a step each tick.
 * A dialogue of 0 seconds keeps it full.
 */
public class BossBarTaskManager extends BukkitRunnable {

    private Interactions plugin;
    private JugadorConversacion jugadorConversacion;
    private int segundos;
    private int ticks;

    public BossBarTaskManager(Interactions plugin, JugadorConversacion jugadorConversacion, int segundos) {
        this.plugin = plugin;
        this.jugadorConversacion = jugadorConversacion;
        this.segundos = segundos;
    }

    public void iniciar() {
        jugadorConversacion.getBossBar().setProgress(1);
        runTaskTimer(plugin, 1, 1);
    }

    @Override
    public void run() {
        // Each tick takes 1/(seconds*20) off the bar. For 5 seconds that is 100 ticks, so progress
        // falls by 0.01 a tick.
        double progreso = segundos == 0 ? 1 : 1 - (++ticks) / (segundos * 20.0);
        // A boss bar accepts only 0 to 1, so the last step is held at 0.
        jugadorConversacion.getBossBar().setProgress(Math.max(0, progreso));
        // Stops once empty, or on the first tick for a 0-second dialogue.
        if(segundos == 0 || progreso <= 0) {
            cancel();
        }
    }
}
