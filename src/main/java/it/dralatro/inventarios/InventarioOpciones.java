/*
 * Builds the editor screens for one option on the common 54-slot base from InventarioPrincipal.
 * The main screen shows the option's text, next conversation, requirement count and action count;
 * the list screens show its requirements or actions with an add button. Each screen is opened and
 * then recorded in the inventory manager under a type name such as option_main, which
 * InventarioListener.clickOpcion uses to read the clicked slot.
 */
package it.dralatro.inventarios;

import it.dralatro.Interactions;
import it.dralatro.model.Conversacion;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorInventario;
import it.dralatro.model.Opcion;
import it.dralatro.utils.InventarioItem;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The screens of one option: its text and conversation, its requirements and its actions.
 */
public class InventarioOpciones {

	/**
	 * The slots used here, 11, 13, 15 and 31, plus 45 and 46, are the ones clickOpcion in
	 * InventarioListener reacts to.
	 */
	public static void crearInventario(Player p, Interactions plugin, Opcion opcion,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
		Inventory inv = crearBaseOpcion(plugin, opcion);

		new InventarioItem(inv,11,Material.PAPER)
			.nombre(mensajes.getString("optionInventoryTextName"))
			.lore(InventarioPrincipal.reemplazar(mensajes.getStringList("optionInventoryTextLore"), "%text%", opcion.getTexto()))
			.listo();

		String iniciaConversacion = opcion.getIniciaConversacion();
		// An option without a next conversation shows the inventoriesConversationNone text instead
		// of null.
		if(iniciaConversacion == null) {
			iniciaConversacion = mensajes.getString("inventoriesConversationNone");
		}
		new InventarioItem(inv,13,Material.COMPASS)
			.nombre(mensajes.getString("optionInventoryConversationName"))
			.lore(InventarioPrincipal.reemplazar(mensajes.getStringList("optionInventoryConversationLore"), "%conversation%", iniciaConversacion))
			.listo();

		// Only the count is shown, e.g. two requirements give "2" in place of %requirements%.
		new InventarioItem(inv,15,Material.FURNACE)
			.nombre(mensajes.getString("optionInventoryRequirementsName"))
			.lore(InventarioPrincipal.reemplazar(mensajes.getStringList("optionInventoryRequirementsLore"), "%requirements%", opcion.getRequisitos().size()+""))
			.listo();

		// The action lore is read from dialogueInventoryManageActionLore, the key the dialogue
		// screens use.
		new InventarioItem(inv,31,Material.ANVIL)
			.nombre(mensajes.getString("optionInventoryActionsName"))
			.lore(InventarioPrincipal.reemplazar(mensajes.getStringList("dialogueInventoryManageActionLore"), "%actions%", opcion.getAcciones().size()+""))
			.listo();

		abrir(p, plugin, inv, "option_main", opcion, conversacion, entidadConversacion);
	}

	public static void crearInventarioRequerimientos(Player p, Interactions plugin, Opcion opcion,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		// The requirement list reuses the conditional dialogue's message keys.
		crearInventarioLista(p, plugin, opcion, conversacion, entidadConversacion, "option_requirements", opcion.getRequisitos(),
				Material.FURNACE, "conditionalDialogueInventoryAddRequirement", "conditionalDialogueInventoryRequirementItem", "%requirement%");
	}

	public static void crearInventarioAcciones(Player p, Interactions plugin, Opcion opcion,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		crearInventarioLista(p, plugin, opcion, conversacion, entidadConversacion, "option_actions", opcion.getAcciones(),
				Material.ANVIL, "dialogueInventoryAddAction", "dialogueInventoryActionItem", "%action%");
	}

	// A list of the option in slots 0 to 44 and its add button in slot 49; the message keys
	// without their "Name" and "Lore" ends.
	private static void crearInventarioLista(Player p, Interactions plugin, Opcion opcion, Conversacion conversacion,
			EntidadConversacion entidadConversacion, String tipo, List<String> lista, Material material,
			String claveAgregar, String claveItem, String variable) {
		FileConfiguration mensajes = plugin.getMessages();
		Inventory inv = crearBaseOpcion(plugin, opcion);

		// Slot 49 is the add button, which clickOpcion turns into an option_adding_ chat request.
		new InventarioItem(inv,49,Material.BOOK)
			.nombre(mensajes.getString(claveAgregar + "Name"))
			.lore(mensajes.getStringList(claveAgregar + "Lore"))
			.listo();
		// Item names get %number% counted from 1, and the lore gets each line in place of the
		// given variable, for at most 45 lines.
		InventarioPrincipal.agregarLista(inv, lista, material, mensajes.getString(claveItem + "Name"),
				mensajes.getStringList(claveItem + "Lore"), variable);

		abrir(p, plugin, inv, tipo, opcion, conversacion, entidadConversacion);
	}

	// The control bar with the option's name in slot 46.
	private static Inventory crearBaseOpcion(Interactions plugin, Opcion opcion) {
		Inventory inv = InventarioPrincipal.crearBase(plugin);
		new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(plugin.getMessages().getString("optionInventoryOptionName").replace("%name%", opcion.getNombre()))
			.listo();
		return inv;
	}

	// The screen is registered only after it is opened, as in InventarioDialogo.
	private static void abrir(Player p, Interactions plugin, Inventory inv, String tipo, Opcion opcion,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		p.openInventory(inv);
		// Opening replaces any open editor screen, and that screen's close event removes the
		// player's old record; registering afterwards keeps this new one. The dialogue and
		// conditional dialogue names stay null.
		plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, tipo,
				entidadConversacion.getPath(), conversacion.getNombre(), null, opcion.getNombre(), null));
	}
}
