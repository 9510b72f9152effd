package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: a screen of slots with a title. */
public class Inventory {

    /**
     * A class here; Bukkit's Inventory is an interface.
     */
    private final ItemStack[] items;
    private final String titulo;

    public Inventory(int size, String titulo) {
        this.items = new ItemStack[size];
        this.titulo = titulo;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitulo() {
        return titulo;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
