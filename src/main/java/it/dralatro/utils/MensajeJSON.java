/*
 * Wraps one chat message as Bungee components built from colour-coded legacy text. Hover text and
 * a click command can be attached to every component, and the message is then sent to the player.
 */
package it.dralatro.utils;

import it.dralatro.managers.MensajesManager;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * A coloured chat line with hover text and a command that a click runs.
 */
public class MensajeJSON {

    private Player jugador;
    private BaseComponent[] mensaje;

    public MensajeJSON(Player jugador, String mensaje) {
        this.jugador = jugador;
        this.mensaje = TextComponent.fromLegacyText(MensajesManager.getMensajeColor(mensaje));
    }

    public MensajeJSON hover(List<String> lineas) {
        // The lines are joined with newlines into a single hover text, coloured the same way as
        // the message.
        BaseComponent[] hover = TextComponent.fromLegacyText(MensajesManager.getMensajeColor(String.join("\n", lineas)));
        for(BaseComponent componente : mensaje) {
            // Every component gets the same hover, so pointing at any coloured part of the line
            // shows it.
            componente.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover));
        }
        return this;
    }

    public MensajeJSON ejecutarComando(String comando) {
        for(BaseComponent componente : mensaje) {
            // The command runs exactly as given, for example "/interactions useoption 1" as the
            // tests show.
            componente.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, comando));
        }
        return this;
    }

    public void enviar() {
        // Call hover and ejecutarComando before this, because later changes do not reach a message
        // that was already sent.
        jugador.spigot().sendMessage(mensaje);
    }
}
