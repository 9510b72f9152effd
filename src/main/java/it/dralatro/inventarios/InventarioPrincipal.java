/*
 * Builds the editor screens for a whole conversation file, plus the helpers the other screen
 * classes share. crearBase makes the 54-slot frame, agregarLista fills slots 0 to 44 from a list,
 * and reemplazar substitutes one variable in a lore list. Each screen opens before its record is
 * stored, so the close of a previous screen cannot remove it.
 */
package it.dralatro.inventarios;

import it.dralatro.Interactions;
import it.dralatro.managers.MensajesManager;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorInventario;
import it.dralatro.utils.InventarioItem;
import it.dralatro.utils.VariosUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The screens of a conversation file: its start entries and name, and the advanced settings.
 * Like InventarioDialogo, slots 45 to 53 are the control bar and 0 to 44 the list.
 */
public class InventarioPrincipal {

	public static void crearInventarioConfiguracion(Player p, Interactions plugin, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
		Inventory inv = crearBase(plugin);

		// Slots 46, 48 and 53 and the list slots match clickConfiguracion in InventarioListener.
		new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("mainInventoryNameName"))
			.lore(reemplazar(mensajes.getStringList("mainInventoryNameLore"), "%name%", entidadConversacion.getNombre()))
			.listo();

		new InventarioItem(inv,48,Material.BOOK)
			.nombre(mensajes.getString("mainInventoryAddStartName"))
			.lore(mensajes.getStringList("mainInventoryAddStartLore"))
			.listo();

		new InventarioItem(inv,53,Material.COMPASS)
			.nombre(mensajes.getString("mainInventoryAdvancedName"))
			.lore(mensajes.getStringList("mainInventoryAdvancedLore"))
			.listo();

		agregarLista(inv, entidadConversacion.getIniciaCon(), Material.PAPER, mensajes.getString("mainInventoryStartItemName"),
				mensajes.getStringList("mainInventoryStartItemLore"), "%start%");

		p.openInventory(inv);
		// The types main_config and main_config_advanced share a prefix, which InventarioListener
		// tests with startsWith to send both to clickConfiguracion; no conversation, dialogue or
		// option is named.
		plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "main_config",
				entidadConversacion.getPath(), null, null, null, null));
	}

	public static void crearInventarioConfiguracionAvanzada(Player p, Interactions plugin, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
		Inventory inv = crearBase(plugin);

		new InventarioItem(inv,13,Material.PAPER)
			.nombre(mensajes.getString("mainInventoryCooldownName"))
			.lore(reemplazar(mensajes.getStringList("mainInventoryCooldownLore"), "%cooldown%", entidadConversacion.getCooldown()+""))
			.listo();

		p.openInventory(inv);
		plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "main_config_advanced",
				entidadConversacion.getPath(), null, null, null, null));
	}

	/**
	 * A 54-slot editor screen with the bottom row of panes and the back arrow in slot 45.
	 */
	static Inventory crearBase(Interactions plugin) {
		FileConfiguration mensajes = plugin.getMessages();
		Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));
		// On legacy servers the black pane is data value 15 of STAINED_GLASS_PANE, looked up by
		// name so the constant need not exist in the API the code is built against.
		ItemStack pane = VariosUtils.esLegacy() ? new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15)
				: new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
		// Slots 45 to 53 are the nine slots of the bottom row; slot 45 is then overwritten by the
		// arrow.
		for(int i=45;i<=53;i++) {
			inv.setItem(i, pane);
		}
		new InventarioItem(inv,45,Material.ARROW)
			.nombre(mensajes.getString("inventoriesBackItemName"))
			.listo();
		return inv;
	}

	/**
	 * One item a line in slots 0 to 44, the stack amount and %number% counting from 1.
	 */
	static void agregarLista(Inventory inv, List<String> lineas, Material material, String nombre,
			List<String> lore, String variable) {
		// Lines past the 45th are not shown; item i has amount i+1, so the third line shows an
		// amount of 3 and %number% becomes 3.
		for(int i=0;i<lineas.size() && i<45;i++) {
			new InventarioItem(inv,i,material)
				.nombre(nombre.replace("%number%", (i+1)+""))
				.lore(reemplazar(lore, variable, lineas.get(i)))
				.cantidad(i+1)
				.listo();
		}
	}

	/**
	 * A new list is built, so the lore from the messages file is left unchanged; every occurrence
	 * of the variable in a line is replaced.
	 */
	static List<String> reemplazar(List<String> lore, String variable, String valor) {
		List<String> resultado = new ArrayList<String>();
		for(String linea : lore) {
			resultado.add(linea.replace(variable, valor));
		}
		return resultado;
	}
}
