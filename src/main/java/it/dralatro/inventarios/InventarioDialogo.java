/*
 * Builds the 54-slot chest menus through which a player edits one dialogue of a conversation: its
 * text lines, its timing and toggles, how it ends, its two action lists, its conditional
 * dialogues, and one conditional dialogue's requirements. Every method follows the same sequence:
 * read text from the plugin's messages configuration, lay black glass panes across slots 45–53,
 * build controls over parts of that row and list entries in slots 0–44, open the inventory, and
 * then register a JugadorInventario with the plugin's manager. That record holds a screen tag plus
 * the entity path, conversation name and dialogue name that identify what the menu shows. The
 * methods keep no state between calls; each call creates a fresh inventory.
 */
package it.dralatro.inventarios;

import it.dralatro.Interactions;
import it.dralatro.managers.MensajesManager;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorInventario;
import it.dralatro.utils.InventarioItem;
import it.dralatro.utils.VariosUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only static builders; a caller picks the screen by calling the matching method with the
 * dialogue, its conversation and the owning entity.
 */
public class InventarioDialogo {

	/**
	 * Builds the main editing screen: one quartz block per text line in slots 0–44, and bottom-row
	 * buttons for adding a line, choosing the ending, managing both action lists, conditional
	 * dialogues and configuration, plus back and a name tag. Lore lines report current counts and
	 * the chosen ending.
	 */
	public static void crearInventario(Player p, Interactions plugin, Dialogo dialogo, 
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
        // Size 54 gives six rows, slots 0–53. The null holder ties the inventory to no block or
        // entity. Every screen here reuses the same colour-translated title.
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));

        ItemStack blackGlassPane = null;
        // On legacy servers the pane is looked up by the name STAINED_GLASS_PANE with data value
        // 15. Because valueOf resolves the name at runtime, no compiled reference to a constant
        // exists only on old servers.
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        // Slots 45–53 are the bottom row. The panes go in first, and the buttons built below
        // target 45, 46 and 48–53, so a pane remains only in slot 47.
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,48,Material.BOOK)
        	.nombre(mensajes.getString("dialogueInventoryAddLineName"))
        	.lore(mensajes.getStringList("dialogueInventoryAddLineLore"))
        	.listo();

        // Only one item uses this template, so it is fetched once and rewritten in place below.
        List<String> setEndLore = mensajes.getStringList("dialogueInventorySetEndLore");
        String finish = "";
        String thisConversation = dialogo.getIniciaConversacion();
        String thisConversationOption = dialogo.getIniciaOpciones();
        int posicion = conversacion.getPosicionDialogo(dialogo.getNombre());
        // The ending is chosen in priority order. A conversation started by this dialogue wins,
        // then an option set it starts. Next, if getPosicionDialogo equals size minus one (the
        // last dialogue), the result is the conversation's options when any exist, or nothing
        // otherwise. Any other position continues the conversation. Example: three dialogues, this
        // one at position 2, no start values and empty options give the finish-nothing message.
        if(thisConversation != null){
        	finish = mensajes.getString("conversationInventoryFinishConversation").replace("%conversation%", thisConversation);
        }else if(thisConversationOption != null){
        	finish = mensajes.getString("conversationInventoryFinishOption").replace("%conversation%", thisConversationOption);
        }else if(posicion == conversacion.getDialogos().size()-1){
        	if(!conversacion.getOpciones().isEmpty()) {
        		finish = mensajes.getString("conversationInventoryFinishThisOptions");
        	}else {
        		finish = mensajes.getString("conversationInventoryFinishNothing");
        	}
        }else {
        	finish = mensajes.getString("conversationInventoryFinishContinue");
        }
        // Each lore line gets %finish% replaced and its colour codes translated in place before
        // the list is handed to the item.
        for(int i=0;i<setEndLore.size();i++) {
        	setEndLore.set(i, MensajesManager.getMensajeColor(setEndLore.get(i).replace("%finish%", finish)));
        }
        new InventarioItem(inv,49,Material.REDSTONE)
        	.nombre(mensajes.getString("dialogueInventorySetEndName"))
        	.lore(setEndLore)
        	.listo();
        
        // The %actions% placeholder receives the size of the dialogue's regular action list; slot
        // 51 below does the same for the final actions.
        List<String> accionesLore = mensajes.getStringList("dialogueInventoryManageActionLore");
        for(int i=0;i<accionesLore.size();i++) {
        	accionesLore.set(i, MensajesManager.getMensajeColor(accionesLore.get(i).replace("%actions%", dialogo.getAcciones().size()+"")));
        }
        // Material.COMMAND_BLOCK is a compiled enum field reference. On a server whose Material
        // lacks that constant, the access throws NoSuchFieldError, and the catch rebuilds the same
        // button with the material looked up by the legacy name COMMAND.
        try {
	        new InventarioItem(inv,50,Material.COMMAND_BLOCK)
	    		.nombre(mensajes.getString("dialogueInventoryManageActionName"))
	    		.lore(accionesLore)
	    		.listo();
        }catch(NoSuchFieldError nsfe) {
        	//legacy material name
        	new InventarioItem(inv,50,Material.valueOf("COMMAND"))
    			.nombre(mensajes.getString("dialogueInventoryManageActionName"))
    			.lore(accionesLore)
    			.listo();
        }
        
        List<String> accionesFinalLore = mensajes.getStringList("dialogueInventoryManageLastActionLore");
        for(int i=0;i<accionesFinalLore.size();i++) {
        	accionesFinalLore.set(i, MensajesManager.getMensajeColor(accionesFinalLore.get(i).replace("%actions%", dialogo.getAccionesFinales().size()+"")));
        }
        try {
	        new InventarioItem(inv,51,Material.COMMAND_BLOCK)
	    		.nombre(mensajes.getString("dialogueInventoryManageLastActionName"))
	    		.lore(accionesFinalLore)
	    		.listo();
        }catch(NoSuchFieldError nsfe) {
        	//legacy material name
        	new InventarioItem(inv,51,Material.valueOf("COMMAND"))
    			.nombre(mensajes.getString("dialogueInventoryManageLastActionName"))
    			.lore(accionesFinalLore)
    			.listo();
        }
        
        // The number of conditional dialogues attached to this dialogue fills the
        // %conditional_dialogues% placeholder.
        List<String> condicionalesLore = mensajes.getStringList("dialogueInventoryAddConditionalDialogueLore");
        for(int i=0;i<condicionalesLore.size();i++) {
        	condicionalesLore.set(i, MensajesManager.getMensajeColor(condicionalesLore.get(i).replace("%conditional_dialogues%", dialogo.getDialogosCondicionales().size()+"")));
        }
        new InventarioItem(inv,52,Material.IRON_DOOR)
			.nombre(mensajes.getString("dialogueInventoryAddConditionalDialogueName"))
			.lore(condicionalesLore)
			.listo();
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        // The name tag shows the dialogue's name through %name% and carries no lore.
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("dialogueInventoryDialogueName").replace("%name%", dialogo.getNombre()))
			.listo();
        
        new InventarioItem(inv,53,Material.COMPASS)
			.nombre(mensajes.getString("dialogueInventoryConfigurationName"))
			.lore(mensajes.getStringList("dialogueInventoryConfigurationLore"))
			.listo();
        
        // Text lines fill slots from 0 in order, so slot i shows line i+1, and its stack amount is
        // also i+1.
        List<String> mensajesDialogo = dialogo.getTexto();
        for(int i=0;i<mensajesDialogo.size();i++) {
        	// The template is fetched per line because the inner loop overwrites its entries with
        	// that line's substituted text.
        	List<String> lore = mensajes.getStringList("dialogueInventoryLineItemLore");
        	for(int j=0;j<lore.size();j++) {
        		lore.set(j, MensajesManager.getMensajeColor(lore.get(j).replace("%text%", mensajesDialogo.get(i))));
        	}
        	new InventarioItem(inv,i,Material.QUARTZ_BLOCK)
    			.nombre(mensajes.getString("dialogueInventoryLineItemName").replace("%number%", (i+1)+""))
    			.lore(lore)
    			.cantidad((i+1))
    			.listo();
        	//maximo 45 items
        	if(i == 44){
        		break;
        	}
        }
        
        // The player record is added after the inventory opens, tagged dialogue_main. Its last two
        // arguments are null here; only the conditional-dialogue editor fills the last one.
        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "dialogue_main", 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, null));
    }

	/**
	 * Builds the configuration screen with three settings: a clock whose stack amount shows the
	 * dialogue time, a book for the isMuestraNombre flag, and a chest for the
	 * isGuardaDialogoJugador flag. Each lore states the current value.
	 */
	public static void crearInventarioConfig(Player p, Interactions plugin, Dialogo dialogo, 
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
        FileConfiguration mensajes = plugin.getMessages();
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));

        ItemStack blackGlassPane = null;
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("dialogueInventoryDialogueName").replace("%name%", dialogo.getNombre()))
			.listo();
        
        // A time of 0 selects the warning lore and raises only the local copy to 1, so the clock
        // stack holds at least one item. The %time% text still reads getTiempo and so shows 0.
        // Example: a time of 5 gives the normal lore with 5 and a stack of five clocks.
        int tiempo = dialogo.getTiempo();
        List<String> lore = null;
        if(tiempo==0) {
        	tiempo=1;
        	lore = mensajes.getStringList("dialogueInventoryTimeWarningLore");
        	for(int i=0;i<lore.size();i++) {
            	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%time%", dialogo.getTiempo()+"")));
            }
        }else {
        	lore = mensajes.getStringList("dialogueInventoryTimeLore");
        	for(int i=0;i<lore.size();i++) {
            	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%time%", dialogo.getTiempo()+"")));
            }
        }
        
        // CLOCK is the current constant name. Where it is missing, the NoSuchFieldError is caught
        // and the legacy WATCH material is used with the same name, lore and amount.
        try {
	        new InventarioItem(inv,11,Material.CLOCK)
	    		.nombre(mensajes.getString("dialogueInventoryTimeName"))
	    		.lore(lore)
	    		.cantidad(tiempo)
	    		.listo();
        }catch(NoSuchFieldError nsfe) {
        	//legacy material name
        	new InventarioItem(inv,11,Material.valueOf("WATCH"))
		    	.nombre(mensajes.getString("dialogueInventoryTimeName"))
		    	.lore(lore)
		    	.cantidad(tiempo)
		    	.listo();
        }
        
 
        // One status string serves both toggles; each toggle reassigns it from the enabled or
        // disabled message before its lore is built.
        String status = "";
        if(dialogo.isMuestraNombre()){
        	status = mensajes.getString("inventoriesStatusEnabled");
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        }
        List<String> loreNombre = mensajes.getStringList("dialogueInventoryEntityNameLore");
        for(int i=0;i<loreNombre.size();i++) {
        	loreNombre.set(i, MensajesManager.getMensajeColor(loreNombre.get(i).replace("%status%", status)));
        }
        new InventarioItem(inv,13,Material.BOOK)
			.nombre(mensajes.getString("dialogueInventoryEntityNameName"))
			.lore(loreNombre)
			.listo();
        
        if(dialogo.isGuardaDialogoJugador()){
        	status = mensajes.getString("inventoriesStatusEnabled");
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        }
        List<String> loreGuardar = mensajes.getStringList("dialogueInventorySaveLore");
        for(int i=0;i<loreGuardar.size();i++) {
        	loreGuardar.set(i, MensajesManager.getMensajeColor(loreGuardar.get(i).replace("%status%", status)));
        }
        new InventarioItem(inv,15,Material.CHEST)
			.nombre(mensajes.getString("dialogueInventorySaveName"))
			.lore(loreGuardar)
			.listo();

        // The record is tagged dialogue_config and carries the same identifying names as the main
        // screen.
        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "dialogue_config", 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, null));
    }

	/**
	 * Builds the ending chooser. Dye items in slots 11, 13, 15, 30 and 32 stand for continue, this
	 * conversation's options, another option set, another conversation, and nothing. Exactly one
	 * shows as active: the one matching the ending computed below with the same priority as on the
	 * main screen.
	 */
	public static void crearInventarioFinish(Player p, Interactions plugin, Dialogo dialogo,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));

        ItemStack blackGlassPane = null;
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("dialogueInventoryDialogueName").replace("%name%", dialogo.getNombre()))
			.listo();
       
        String status = "";

        // On current servers, active and disabled items are different dyes. On legacy servers both
        // are INK_SACK and differ only by the data value, 10 or 8, passed to dataValue.
        Material itemColorActive = null;
        Material itemColorDisabled = null;
        int dataColorActive = 10;
        int dataColorDisabled = 8;

        if(VariosUtils.esLegacy()) {
        	itemColorActive = Material.valueOf("INK_SACK");
	        itemColorDisabled = Material.valueOf("INK_SACK");
        }else {
        	itemColorActive = Material.LIME_DYE;
	        itemColorDisabled = Material.GRAY_DYE;
        }      
        
        Material itemEnd = null;
        int dataEnd = 0;
        String finish = "";
        String thisConversation = dialogo.getIniciaConversacion();
        String thisConversationOption = dialogo.getIniciaOpciones();
        int posicion = conversacion.getPosicionDialogo(dialogo.getNombre());
        
        // The ending is reduced to an internal keyword first, so each of the five items can test
        // it with equals. The order of these tests sets priority: a started conversation overrides
        // a started option set.
        if(thisConversation != null){
        	finish = "otra_conversacion";
        }else if(thisConversationOption != null){
        	finish = "otras_opciones";
        }else if(posicion == conversacion.getDialogos().size()-1){
        	if(!conversacion.getOpciones().isEmpty()) {
        		finish = "opciones";
        	}else {
        		finish = "nada";
        	}          	
        }else {
        	finish = "continuar";
        }

        // These fallbacks run only after the keyword is chosen. Replacing null earlier would make
        // the first test see the none text instead of null. From here on, the two values only feed
        // %conversation% placeholders.
        if(thisConversation==null) {
        	thisConversation = mensajes.getString("inventoriesConversationNone");
        }
        if(thisConversationOption == null) {
        	thisConversationOption = mensajes.getString("inventoriesConversationNone");
        }
        
        // Each of the five blocks follows the same pattern: match the keyword, pick the status,
        // material and data value, then substitute %status% into that item's own lore template.
        // status, itemEnd and dataEnd are overwritten by every block, so each block sets all three
        // before its item is built.
        if(finish.equals("continuar")) {
        	status = mensajes.getString("inventoriesStatusEnabled");
        	itemEnd = itemColorActive;
        	dataEnd = dataColorActive;
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        	itemEnd = itemColorDisabled;
        	dataEnd = dataColorDisabled;
        }
        List<String> lore = mensajes.getStringList("dialogueInventoryFinish1Lore");
        for(int i=0;i<lore.size();i++) {
        	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%status%", status)));
        }
        // The item names reuse the message keys that the main screen shows as finish text.
        new InventarioItem(inv,11,itemEnd)
        	.dataValue((short)dataEnd)
    		.nombre(mensajes.getString("conversationInventoryFinishContinue"))
    		.lore(lore)
    		.listo();
        
        if(finish.equals("opciones")) {
        	status = mensajes.getString("inventoriesStatusEnabled");
        	itemEnd = itemColorActive;
        	dataEnd = dataColorActive;
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        	itemEnd = itemColorDisabled;
        	dataEnd = dataColorDisabled;
        }
        lore = mensajes.getStringList("dialogueInventoryFinish2Lore");
        for(int i=0;i<lore.size();i++) {
        	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%status%", status)));
        }
        new InventarioItem(inv,13,itemEnd)
        	.dataValue((short)dataEnd)
			.nombre(mensajes.getString("conversationInventoryFinishThisOptions"))
			.lore(lore)
			.listo();
        
        // The other-options item also receives, through %conversation%, the started option set's
        // name or the none text.
        if(finish.equals("otras_opciones")) {
        	status = mensajes.getString("inventoriesStatusEnabled");
        	itemEnd = itemColorActive;
        	dataEnd = dataColorActive;
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        	itemEnd = itemColorDisabled;
        	dataEnd = dataColorDisabled;
        }
        lore = mensajes.getStringList("dialogueInventoryFinish3Lore");
        for(int i=0;i<lore.size();i++) {
        	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%status%", status).replace("%conversation%", thisConversationOption)));
        }
        new InventarioItem(inv,15,itemEnd)
        	.dataValue((short)dataEnd)
			.nombre(mensajes.getString("conversationInventoryFinishOption2"))
			.lore(lore)
			.listo();
        
        // Likewise, the other-conversation item receives the started conversation's name or the
        // none text.
        if(finish.equals("otra_conversacion")) {
        	status = mensajes.getString("inventoriesStatusEnabled");
        	itemEnd = itemColorActive;
        	dataEnd = dataColorActive;
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        	itemEnd = itemColorDisabled;
        	dataEnd = dataColorDisabled;
        }
        lore = mensajes.getStringList("dialogueInventoryFinish4Lore");
        for(int i=0;i<lore.size();i++) {
        	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%status%", status).replace("%conversation%", thisConversation)));
        }
        new InventarioItem(inv,30,itemEnd)
        	.dataValue((short)dataEnd)
			.nombre(mensajes.getString("conversationInventoryFinishConversation2"))
			.lore(lore)
			.listo();
        
        if(finish.equals("nada")) {
        	status = mensajes.getString("inventoriesStatusEnabled");
        	itemEnd = itemColorActive;
        	dataEnd = dataColorActive;
        }else {
        	status = mensajes.getString("inventoriesStatusDisabled");
        	itemEnd = itemColorDisabled;
        	dataEnd = dataColorDisabled;
        }
        lore = mensajes.getStringList("dialogueInventoryFinish5Lore");
        for(int i=0;i<lore.size();i++) {
        	lore.set(i, MensajesManager.getMensajeColor(lore.get(i).replace("%status%", status)));
        }
        new InventarioItem(inv,32,itemEnd)
        	.dataValue((short)dataEnd)
			.nombre(mensajes.getString("conversationInventoryFinishNothing"))
			.lore(lore)
			.listo();

        // The record is tagged dialogue_finish.
        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "dialogue_finish", 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, null));
    }

	/**
	 * Lists one anvil per action, with an add-action book in slot 49. When finales is true it
	 * lists the final actions instead of the regular ones. The same flag picks the tag recorded
	 * for the player, so the record states which list is shown.
	 */
	public static void crearInventarioAcciones(Player p, Interactions plugin,Dialogo dialogo,
			Conversacion conversacion, EntidadConversacion entidadConversacion, boolean finales) {
		FileConfiguration mensajes = plugin.getMessages();
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));

        ItemStack blackGlassPane = null;
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("dialogueInventoryDialogueName").replace("%name%", dialogo.getNombre()))
			.listo();
        
        new InventarioItem(inv,49,Material.BOOK)
			.nombre(mensajes.getString("dialogueInventoryAddActionName"))
			.lore(mensajes.getStringList("dialogueInventoryAddActionLore"))
			.listo();
        
        // The defaults are the regular actions and dialogue_actions; finales switches the list and
        // the tag together, keeping the two consistent.
        List<String> acciones = dialogo.getAcciones();
        String tipo = "dialogue_actions";
        if(finales) {
        	acciones = dialogo.getAccionesFinales();
        	tipo = "dialogue_last_actions";
        }
        // Entries fill slots 0–44 in order, with the stack amount as their 1-based number, and the
        // loop stops after slot 44 as on the main screen.
        for(int i=0;i<acciones.size();i++) {
        	// The template is fetched again for each action, because the inner loop overwrites its
        	// entries.
        	List<String> lore = mensajes.getStringList("dialogueInventoryActionItemLore");
        	for(int j=0;j<lore.size();j++) {
        		lore.set(j, MensajesManager.getMensajeColor(lore.get(j).replace("%action%", acciones.get(i))));
        	}
        	new InventarioItem(inv,i,Material.ANVIL)
    			.nombre(mensajes.getString("dialogueInventoryActionItemName").replace("%number%", (i+1)+""))
    			.lore(lore)
    			.cantidad((i+1))
    			.listo();
        	//maximo 45 items
        	if(i == 44){
        		break;
        	}
        }

        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, tipo, 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, null));
    }

	/**
	 * Lists the dialogue's conditional dialogues as iron doors in slots 0–44, with an add button
	 * in slot 49. Each door shows its name, its requirement count and the conversation it starts.
	 */
	public static void crearInventarioConditionalDialogue(Player p, Interactions plugin, Dialogo dialogo,
			Conversacion conversacion, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));

        ItemStack blackGlassPane = null;
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("dialogueInventoryDialogueName").replace("%name%", dialogo.getNombre()))
			.listo();
        
        new InventarioItem(inv,49,Material.BOOK)
			.nombre(mensajes.getString("dialogueInventoryAddConditionalDialogueItemName"))
			.lore(mensajes.getStringList("dialogueInventoryAddConditionalDialogueItemLore"))
			.listo();
        
        List<DialogoCondicional> condicionales = dialogo.getDialogosCondicionales();
        for(int i=0;i<condicionales.size();i++) {
        	// A conditional dialogue with no started conversation shows the none text in place of
        	// %conversation%.
        	List<String> lore = mensajes.getStringList("dialogueInventoryConditionalDialogueItemLore");
        	String iniciaConversacion = condicionales.get(i).getIniciaConversacion();
        	if(iniciaConversacion == null) {
        		iniciaConversacion = mensajes.getString("inventoriesConversationNone");
        	}
        	for(int j=0;j<lore.size();j++) {
        		String requisitos = condicionales.get(i).getRequisitos().size()+"";
        		lore.set(j, MensajesManager.getMensajeColor(lore.get(j).replace("%requires%", requisitos).replace("%conversation%", iniciaConversacion)));
        	}
        	// No cantidad call is made for these doors, and each is labelled by its name through
        	// %name% rather than by a number.
        	new InventarioItem(inv,i,Material.IRON_DOOR)
    			.nombre(mensajes.getString("dialogueInventoryConditionalDialogueItemName").replace("%name%", condicionales.get(i).getNombre()))
    			.lore(lore)
    			.listo();
        	//maximo 45 items
        	if(i == 44){
        		break;
        	}
        }

        // The record is tagged dialogue_conditional_dialogues, and no conditional dialogue name is
        // stored for this list screen.
        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "dialogue_conditional_dialogues", 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, null));
    }

	/**
	 * Builds the editor for one conditional dialogue. Its requirements appear as furnaces in slots
	 * 0–44, an add-requirement book sits in slot 49, and paper in slot 53 shows the conversation
	 * it starts. The parent dialogue is used only to supply its name for the player record.
	 */
	public static void crearInventarioEditarConditionalDialogue(Player p, Interactions plugin, DialogoCondicional dialogoCondicional,
			Dialogo dialogo, Conversacion conversacion, EntidadConversacion entidadConversacion) {
		FileConfiguration mensajes = plugin.getMessages();
        Inventory inv = Bukkit.createInventory(null, 54, MensajesManager.getMensajeColor(mensajes.getString("mainInventoryTitle")));
        
        ItemStack blackGlassPane = null;
        if(VariosUtils.esLegacy()) {
        	blackGlassPane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"),1,(short)15);
        }else {
        	blackGlassPane = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        }
        for(int i=45;i<=53;i++) {
        	inv.setItem(i, blackGlassPane);
        }
        
        new InventarioItem(inv,45,Material.ARROW)
    		.nombre(mensajes.getString("inventoriesBackItemName"))
    		.listo();
        
        new InventarioItem(inv,46,Material.NAME_TAG)
			.nombre(mensajes.getString("conditionalDialogueInventoryDialogueName").replace("%name%", dialogoCondicional.getNombre()))
			.listo();
        
        new InventarioItem(inv,49,Material.BOOK)
			.nombre(mensajes.getString("conditionalDialogueInventoryAddRequirementName"))
			.lore(mensajes.getStringList("conditionalDialogueInventoryAddRequirementLore"))
			.listo();

        // A null started conversation is shown as the none text.
        String iniciaConversacion = dialogoCondicional.getIniciaConversacion();
    	if(iniciaConversacion == null) {
    		iniciaConversacion = mensajes.getString("inventoriesConversationNone");
    	}
        List<String> itemLore = mensajes.getStringList("conditionalDialogueInventoryStartConversationLore");
        for(int j=0;j<itemLore.size();j++) {
    		itemLore.set(j, MensajesManager.getMensajeColor(itemLore.get(j).replace("%conversation%", iniciaConversacion)));
    	}
        new InventarioItem(inv,53,Material.PAPER)
			.nombre(mensajes.getString("conditionalDialogueInventoryStartConversationName"))
			.lore(itemLore)
			.listo();

        // Same slot and numbering scheme as the other lists: slot i holds requirement i+1 with
        // amount i+1, and at most 45 entries are shown.
        List<String> requisitos = dialogoCondicional.getRequisitos();
        for(int i=0;i<requisitos.size();i++) {
        	List<String> lore = mensajes.getStringList("conditionalDialogueInventoryRequirementItemLore");
        	for(int j=0;j<lore.size();j++) {
        		lore.set(j, MensajesManager.getMensajeColor(lore.get(j).replace("%requirement%", requisitos.get(i))));
        	}
        	new InventarioItem(inv,i,Material.FURNACE)
    			.nombre(mensajes.getString("conditionalDialogueInventoryRequirementItemName").replace("%number%", (i+1)+""))
    			.lore(lore)
    			.cantidad((i+1))
    			.listo();
            //maximo 45 items
        	if(i == 44){
        		break;
        	}
        }
        
        // The record is tagged dialogue_conditional_dialogue. It is the only record built in these
        // methods whose last argument holds a name: the conditional dialogue this screen edits.
        p.openInventory(inv);
        plugin.getJugadorInventarioManager().agregarJugador(new JugadorInventario(p, "dialogue_conditional_dialogue", 
        		entidadConversacion.getPath(), conversacion.getNombre(), dialogo.getNombre(), null, dialogoCondicional.getNombre()));
	}

}
