/*
 * Collects one screen item's settings through chained setters and places it with listo(). listo()
 * must come last, because nothing reaches the inventory before it runs. The amount defaults to 1,
 * the lore to an empty list and the data value to 0.
 */
package it.dralatro.utils;

import it.dralatro.managers.MensajesManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one item of a screen; listo() puts it in its slot with the name and lore coloured.
 */
public class InventarioItem {

    private Inventory inv;
    private int slot;
    private Material material;
    private String nombre;
    private List<String> lore = new ArrayList<String>();
    private int cantidad = 1;
    private short dataValue;

    public InventarioItem(Inventory inv, int slot, Material material) {
        this.inv = inv;
        this.slot = slot;
        this.material = material;
    }

    public InventarioItem nombre(String nombre) {
        this.nombre = nombre;
        return this;
    }

    public InventarioItem lore(List<String> lore) {
        this.lore = lore;
        return this;
    }

    public InventarioItem cantidad(int cantidad) {
        this.cantidad = cantidad;
        return this;
    }

    /**
     * Only legacy servers tell item variants by data value.
     */
    public InventarioItem dataValue(short dataValue) {
        this.dataValue = dataValue;
        return this;
    }

    public void listo() {
        // On 1.13 and later the data value is dropped and 0 is passed, so dataValue(5) on a 1.16
        // server still builds an item with data 0.
        ItemStack item = new ItemStack(material, cantidad, VariosUtils.esLegacy() ? dataValue : 0);
        ItemMeta meta = item.getItemMeta();
        // Without a name, the item keeps its material's default display name.
        if(nombre != null) {
            meta.setDisplayName(MensajesManager.getMensajeColor(nombre));
        }
        List<String> loreColor = new ArrayList<String>();
        // lore must not be null, because the loop reads every line; the empty default gives an
        // empty lore.
        for(String linea : lore) {
            loreColor.add(MensajesManager.getMensajeColor(linea));
        }
        // The lore is always set, even when it is empty, so any lore already on the meta is
        // replaced.
        meta.setLore(loreColor);
        item.setItemMeta(meta);
        // Overwrites whatever item is already in the slot.
        inv.setItem(slot, item);
    }
}
