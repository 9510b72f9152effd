/*
 * Keeps a line on a talking player's action bar. iniciar builds the text from the messages
 * configuration with the entity's name in place of %name%, sends it at once, then repeats it every
 * 20 ticks. Each run checks the talk's eliminado flag; once it is set, the task blanks the text,
 * cancels itself and sends that empty line one last time.
 */
package it.dralatro.managers;

import it.dralatro.Interactions;
import it.dralatro.model.JugadorConversacion;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Shows the action-bar message every second while the talk lasts, and clears it at the end.
 */
public class ActionBarTaskManager extends BukkitRunnable {

    private Interactions plugin;
    private JugadorConversacion jugadorConversacion;
    private String mensaje;

    public ActionBarTaskManager(Interactions plugin, JugadorConversacion jugadorConversacion) {
        this.plugin = plugin;
        this.jugadorConversacion = jugadorConversacion;
    }

    public void iniciar(FileConfiguration messages) {
        // The {centered} marker is removed from the name, since it only serves chat layout.
        mensaje = MensajesManager.getMensajeColor(messages.getString("actionBarConversation")
                .replace("%name%", jugadorConversacion.getEntidadConversacion().getNombre().replace("{centered}", "")));
        // Sending now covers the first second, because the timer's first run waits 20 ticks.
        run();
        runTaskTimer(plugin, 20, 20);
    }

    @Override
    public void run() {
        if(jugadorConversacion.isEliminado()) {
            mensaje = "";
            cancel();
        }
        jugadorConversacion.getJugador().spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(mensaje));
    }
}
