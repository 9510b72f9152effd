package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for a connected player. It also plays the client's part: what the player sees is kept
 * (chat lines, action bar, open screen) and printed by the host, and chat, clicks and moves come
 * in as the server's events.
 */
public class Player extends Entity implements CommandSender {

    private final String name;
    /**
     * Players start as operators in this stub, unlike Bukkit, where they do not.
     */
    private boolean op = true;
    private final List<String> mensajes = new ArrayList<>();
    private String actionBar = "";
    private final List<PotionEffectType> efectos = new ArrayList<>();
    private Inventory inventarioAbierto;
    private final Spigot spigot = new Spigot();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // This stub derives the id from the name alone, unlike Bukkit, which gives the account's
        // id.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public void sendMessage(String message) {
        recibir(ChatColor.stripColor(message));
    }

    private void recibir(String linea) {
        mensajes.add(linea);
        Bukkit.getServer().mostrar("[chat] " + linea);
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {

        /** A chat line made of components; the commands that a click runs are shown after it. */
        public void sendMessage(BaseComponent... components) {
            StringBuilder clicks = new StringBuilder();
            for (BaseComponent component : components) {
                if (component.getClickEvent() != null && clicks.indexOf(component.getClickEvent().getValue()) < 0) {
                    clicks.append(" [click: ").append(component.getClickEvent().getValue()).append("]");
                }
            }
            recibir(BaseComponent.toPlainText(components) + clicks);
        }

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            if (position != ChatMessageType.ACTION_BAR) {
                sendMessage(components);
            } else if (!BaseComponent.toPlainText(components).equals(actionBar)) {
                actionBar = BaseComponent.toPlainText(components);
                Bukkit.getServer().mostrar("[action bar] " + actionBar);
            }
        }
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Only the type is kept, and a repeat adds a second entry, so one removePotionEffect can
        // leave the effect on; Bukkit keeps one effect per type.
        return efectos.add(effect.getType());
    }

    public void removePotionEffect(PotionEffectType type) {
        efectos.remove(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return efectos.contains(type);
    }

    /** Opening a screen over another closes that one first, with its InventoryCloseEvent. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        inventarioAbierto = inventory;
        Bukkit.getServer().mostrar("[screen] " + ChatColor.stripColor(inventory.getTitulo()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getItemMeta().getDisplayName() != null) {
                StringBuilder linea = new StringBuilder("  slot " + slot + ": " + item.getType() + " x" + item.getAmount()
                        + " " + item.getItemMeta().getDisplayName());
                for (String lore : item.getItemMeta().getLore()) {
                    linea.append(" | ").append(lore);
                }
                Bukkit.getServer().mostrar(ChatColor.stripColor(linea.toString()));
            }
        }
    }

    public void closeInventory() {
        if (inventarioAbierto != null) {
            Inventory cerrado = inventarioAbierto;
            inventarioAbierto = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, cerrado));
            Bukkit.getServer().mostrar("[screen closed]");
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission follows the op flag here; Bukkit checks the named permission, whose
        // default need not follow op.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    /** A chat line from the client: a command, or chat that everyone sees unless a listener cancels it. */
    public void chat(String message) {
        if (message.startsWith("/")) {
            performCommand(message.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            recibir("<" + name + "> " + message);
        }
    }

    // What the client does and sees, for the host and the tests.

    public List<String> getMensajes() {
        return mensajes;
    }

    public Inventory getInventarioAbierto() {
        return inventarioAbierto;
    }

    /** A click on a slot of the open screen; unless a listener cancels it, the item is picked up. */
    public void clicar(int slot, boolean derecho) {
        if (inventarioAbierto == null) {
            Bukkit.getServer().mostrar("[screen] none is open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(this, inventarioAbierto, slot, derecho);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && event.getInventory().getItem(slot) != null) {
            Bukkit.getServer().mostrar("[screen] you took the " + event.getInventory().getItem(slot).getType() + " of slot " + slot);
            event.getInventory().setItem(slot, null);
        }
    }

    public void mover(Location destino) {
        Location desde = getLocation();
        setLocation(destino);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, desde, destino));
    }
}
