package it.dralatro.managers;

import it.dralatro.Interactions;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.entity.Player;

public class MensajesManager {

    // Half the width of the chat box in pixels, where a centred line has its middle.
    private static final int CENTRO_CHAT = 154;
    /**
     * Static and set only by the constructor, so agregarPrefix needs a MensajesManager built
     * first.
     */
    private static String prefix;

    public MensajesManager(Interactions plugin) {
        prefix = plugin.getMessages().getString("prefix");
    }

    /**
     * Colours the "&" codes and sends the line, after the prefix when asked. A line holding
     * {centered} is sent centred in the chat box.
     */
    public void enviarMensaje(Player player, String mensaje, boolean withPrefix) {
        if(withPrefix) {
            mensaje = prefix + mensaje;
        }
        // Colours are translated before measuring, so stripColor drops the codes and they take no
        // width.
        mensaje = getMensajeColor(mensaje);
        if(mensaje.contains("{centered}")) {
            mensaje = mensaje.replace("{centered}", "");
            // Most characters are 6 pixels wide with their gap, and a space is 4.
            int espacios = (CENTRO_CHAT - ChatColor.stripColor(mensaje).length() * 3) / 4;
            mensaje = " ".repeat(Math.max(0, espacios)) + mensaje;
        }
        player.sendMessage(mensaje);
    }

    public static String getMensajeColor(String mensaje) {
        return ChatColor.translateAlternateColorCodes('&', mensaje);
    }

    public static BaseComponent[] agregarPrefix(BaseComponent[] mensaje) {
        return (BaseComponent[]) ArrayUtils.addAll(TextComponent.fromLegacyText(getMensajeColor(prefix)), mensaje);
    }
}
