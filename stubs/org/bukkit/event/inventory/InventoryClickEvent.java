package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's InventoryClickEvent: a left or right click on a slot of the open screen. */
public class InventoryClickEvent extends Event implements Cancellable {

    private final Player player;
    private final Inventory inventory;
    private final int slot;
    private final boolean right;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory inventory, int slot, boolean right) {
        this.player = player;
        this.inventory = inventory;
        this.slot = slot;
        this.right = right;
    }

    /**
     * Bukkit types this as HumanEntity; this stub returns a Player, so no cast is needed.
     */
    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return slot;
    }

    public boolean isRightClick() {
        return right;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
