/*
 * Turns chat messages into typed input for the conversation-editor inventories. When a player has
 * a pending JugadorInventario record, their next chat line is withheld from chat and routed to one
 * handler, chosen by the record's state string. Each handler finds the EntidadConversacion named
 * by the record's file name with ".yml" stripped. It then walks down to the conversation,
 * dialogue, conditional dialogue or option the record names and writes the text into that model
 * object. Typing "back", in any letter case, skips the write. The record is then removed and the
 * matching editor inventory is reopened two ticks later on the main server thread.
 */
package it.dralatro.listeners;

import it.dralatro.Interactions;
import it.dralatro.inventarios.InventarioDialogo;
import it.dralatro.inventarios.InventarioOpciones;
import it.dralatro.inventarios.InventarioPrincipal;
import it.dralatro.managers.MensajesManager;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorInventario;
import it.dralatro.model.Opcion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Bukkit only delivers events to this handler once the listener is registered with the plugin
 * manager. Which players are mid-edit is not kept here but in the plugin's JugadorInventario
 * manager.
 */
public class ChatInventariosListener implements Listener{
	
	/**
	 * Plugin instance that supplies the managers and the messages file, and that owns every
	 * scheduled reopen task.
	 */
	private Interactions plugin;
	public ChatInventariosListener(Interactions plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * LOWEST priority makes this handler run before other listeners of the chat event, so the
	 * message is already cancelled when they receive it.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void escribirOpcionInventario(AsyncPlayerChatEvent event){
		Player jugador = event.getPlayer();
		// Colour codes are stripped so that a coloured "back" still matches the cancel keyword and
		// stored text carries no formatting codes.
		String texto = ChatColor.stripColor(event.getMessage());
		// The record is keyed by player name; null means the player is not answering an editor
		// prompt, and the message is left as ordinary chat.
		JugadorInventario j = plugin.getJugadorInventarioManager().getJugador(jugador.getName());
		if(j != null){
			// Cancelling keeps the typed value out of public chat; it happens for every pending
			// state, including states that match none of the branches below.
			event.setCancelled(true);
			// States are compared as exact strings, except editing states, which carry a list
			// index after a ";" (for example "dialogue_editing_text_line;2") and so are matched by
			// prefix.
			if(j.getInventario().equals("dialogue_adding_text_line")){
				dialogueAddingTextLine(jugador, texto, j);
			}else if(j.getInventario().startsWith("dialogue_editing_text_line;")){
				dialogueEditingTextLine(jugador, texto, j);
			}else if(j.getInventario().equals("dialogue_writing_finish_options")){
				dialogueWritingFinishOptions(jugador, texto, j);
			}else if(j.getInventario().equals("dialogue_writing_finish_conversation")){
				dialogueWritingFinishConversation(jugador, texto, j);
			}else if(j.getInventario().equals("dialogue_adding_action_line") || j.getInventario().equals("dialogue_adding_last_action_line")) {
				// Adding an ordinary action and adding a final action share one handler; this flag
				// selects the list to append to and the actions inventory to reopen.
				boolean lastAction = false;
				if(j.getInventario().equals("dialogue_adding_last_action_line")) {
					lastAction = true;
				}
				dialogueAddingActionLine(jugador, texto, j, lastAction);
			}else if(j.getInventario().startsWith("dialogue_editing_action_line;") || 
					j.getInventario().startsWith("dialogue_editing_last_action_line;")) {
				// The same split for editing: the "last" prefix targets the final-actions list and
				// the other prefix the ordinary list, both with an index suffix.
				boolean lastAction = false;
				if(j.getInventario().startsWith("dialogue_editing_last_action_line;")) {
					lastAction = true;
				}
				dialogueEditingActionLine(jugador, texto, j, lastAction);
			}else if(j.getInventario().equals("conditional_dialogue_adding_requirement")){
				conditionalDialogueAddingRequirement(jugador, texto, j);
			}else if(j.getInventario().startsWith("conditional_dialogue_editing_requirement;")){
				conditionalDialogueEditingRequirement(jugador, texto, j);
			}else if(j.getInventario().equals("conditional_dialogue_writing_conversation")){
				conditionalDialogueWritingConversation(jugador, texto, j);
			}else if(j.getInventario().equals("option_editing_text")){
				optionEditingText(jugador, texto, j);
			}else if(j.getInventario().equals("option_writing_conversation")){
				optionWritingConversation(jugador, texto, j);
			}else if(j.getInventario().equals("option_adding_requirement")){
				optionAddingRequirement(jugador, texto, j);
			}else if(j.getInventario().startsWith("option_editing_requirement;")){
				optionEditingRequirement(jugador, texto, j);
			}else if(j.getInventario().equals("option_adding_action_line")){
				optionAddingActionLine(jugador, texto, j);
			}else if(j.getInventario().startsWith("option_editing_action_line;")){
				optionEditingActionLine(jugador, texto, j);
			}else if(j.getInventario().equals("main_config_adding_start")){
				mainConfigAddingStart(jugador, texto, j);
			}else if(j.getInventario().startsWith("main_config_editing_start;")){
				mainConfigEditingStart(jugador, texto, j);
			}else if(j.getInventario().equals("main_config_writing_name")){
				mainConfigWritingName(jugador, texto, j);
			}else if(j.getInventario().equals("main_config_cooldown")){
				mainConfigCooldown(jugador, texto, j);
			}
			
		}
		
	}
	
	/**
	 * Appends one line of dialogue text. On "back" nothing is added, but the record is still
	 * cleared and the dialogue inventory reopened, so "back" acts as a cancel.
	 */
	public void dialogueAddingTextLine(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			// Appended at the end, so the typed text becomes the dialogue's last line.
			dialogo.getTexto().add(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryAddLineChatSuccess"), true);
		}
		// Clearing the record ends the prompt; from here on this listener no longer captures the
		// player's chat.
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		// The chat event can fire off the main server thread, so the scheduler runs the reopen on
		// the main thread after 2 ticks (about 0.1 s at 20 ticks per second).
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventario(jugador, plugin, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Replaces an existing text line rather than adding one; the position comes from the state
	 * string, not from the chat text.
	 */
	public void dialogueEditingTextLine(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// Index from the state suffix: "dialogue_editing_text_line;3" splits into the state name
		// and "3", giving index 3.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			// set overwrites in place, so the list size and the other lines stay as they were;
			// with index 3 only the fourth line changes.
			dialogo.getTexto().set(index, texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryEditLineChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventario(jugador, plugin, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Points the dialogue's ending at a conversation whose options are to be offered. The typed
	 * name must match a conversation in the same entity, and that conversation must have at least
	 * one option.
	 */
	public void dialogueWritingFinishOptions(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			// The lookup is made on the current entity only, so names are resolved within this one
			// entity.
			Conversacion conversacionDestino = eConv.getConversacionPorNombre(texto);
			// Rejects both an unknown name and a conversation with no options. The early return
			// skips clearing the record, so the player stays in this prompt and their next message
			// is checked again.
			if(conversacionDestino == null || conversacionDestino.getOpciones().isEmpty()){
				mensajesManager.enviarMensaje(jugador, messages.getString("inventoryFinishOptionsChatError"), true);
				return;
			}
			// Stores the typed name rather than the conversation object that was looked up.
			dialogo.setIniciaOpciones(texto);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 // Returns the player to the finish inventory, the same one the
		    	 // conversation-target handler below reopens.
		    	 InventarioDialogo.crearInventarioFinish(jugador, plugin, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Like the options variant, but only requires the target conversation to exist; its option
	 * list may be empty.
	 */
	public void dialogueWritingFinishConversation(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			Conversacion conversacionDestino = eConv.getConversacionPorNombre(texto);
			if(conversacionDestino == null){
				mensajesManager.enviarMensaje(jugador, messages.getString("inventoryFinishConversationChatError"), true);
				return;
			}
			// Stores the typed name; on a failed lookup the method has already returned and
			// nothing is set.
			dialogo.setIniciaConversacion(texto);	
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventarioFinish(jugador, plugin, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * lastAction chooses between the dialogue's final actions and its ordinary actions. The same
	 * flag is passed on so the reopened inventory shows the list that was edited.
	 */
	public void dialogueAddingActionLine(Player jugador, String texto, JugadorInventario j, boolean lastAction){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			if(lastAction) {
				dialogo.getAccionesFinales().add(texto);
			}else {
				dialogo.getAcciones().add(texto);
			}

			// One success message covers both action lists.
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryAddActionChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventarioAcciones(jugador, plugin, dialogo, conversacion, eConv, lastAction);
		    }
		}, 2L);
	}
	
	public void dialogueEditingActionLine(Player jugador, String texto, JugadorInventario j, boolean lastAction){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// Index parsed from the suffix as in the text-line editor. It addresses whichever list
		// lastAction selects: "dialogue_editing_last_action_line;0" replaces the first final
		// action.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		
		if(!texto.equalsIgnoreCase("back")){
			if(lastAction) {
				dialogo.getAccionesFinales().set(index, texto);
			}else {
				dialogo.getAcciones().set(index, texto);
			}
			
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryEditActionChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventarioAcciones(jugador, plugin, dialogo, conversacion, eConv, lastAction);
		    }
		}, 2L);
	}
	
	/**
	 * Overwrites the option's display text, which is a single value and not a list like dialogue
	 * text.
	 */
	public void optionEditingText(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			opcion.setTexto(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryAddOptionTextChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventario(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Sets the conversation an option leads to. An unknown name reuses the dialogue
	 * finish-conversation error key and keeps the prompt open.
	 */
	public void optionWritingConversation(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			Conversacion conversacionDestino = eConv.getConversacionPorNombre(texto);
			if(conversacionDestino == null){
				mensajesManager.enviarMensaje(jugador, messages.getString("inventoryFinishConversationChatError"), true);
				return;
			}
			// Only a name that resolved in this entity reaches this point.
			opcion.setIniciaConversacion(texto);	
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventario(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Requirements are stored as the raw typed strings, with no format check here, and are
	 * appended at the end of the option's list.
	 */
	public void optionAddingRequirement(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			opcion.getRequisitos().add(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("optionAddRequirementChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventarioRequerimientos(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	public void optionEditingRequirement(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// The number after "option_editing_requirement;" selects which requirement string is
		// overwritten.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			opcion.getRequisitos().set(index, texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("optionEditRequirementChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventarioRequerimientos(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Options have a single action list, so there is no last-action flag here; the dialogue action
	 * success message key is reused.
	 */
	public void optionAddingActionLine(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			opcion.getAcciones().add(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryAddActionChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventarioAcciones(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	public void optionEditingActionLine(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// The suffix index addresses the option's action list; other entries keep their positions.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Opcion opcion = conversacion.getOpcionPorNombre(j.getOpcion());
		
		if(!texto.equalsIgnoreCase("back")){
			opcion.getAcciones().set(index, texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("inventoryEditActionChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioOpciones.crearInventarioAcciones(jugador, plugin, opcion, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Appends to the entity's list of starting entries. Unlike the finish and option prompts, the
	 * typed value is not checked against existing conversations.
	 */
	public void mainConfigAddingStart(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		
		if(!texto.equalsIgnoreCase("back")){
			eConv.getIniciaCon().add(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("addStartChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioPrincipal.crearInventarioConfiguracion(jugador, plugin, eConv);
		    }
		}, 2L);
	}
	
	public void mainConfigEditingStart(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// The number after "main_config_editing_start;" is the position in the starting list that
		// set overwrites.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		
		if(!texto.equalsIgnoreCase("back")){
			eConv.getIniciaCon().set(index, texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("editStartChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioPrincipal.crearInventarioConfiguracion(jugador, plugin, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Stores the typed text as the entity's name as it stands, with colour codes already removed.
	 */
	public void mainConfigWritingName(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		
		if(!texto.equalsIgnoreCase("back")){
			eConv.setNombre(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("setConfigNameChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioPrincipal.crearInventarioConfiguracion(jugador, plugin, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Parses the cooldown as a whole number: "30" sets 30, while "30s" or "1.5" throws
	 * NumberFormatException. Reopens the advanced configuration inventory, not the plain one used
	 * by the other main_config handlers.
	 */
	public void mainConfigCooldown(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		
		if(!texto.equalsIgnoreCase("back")){
			try {
				eConv.setCooldown(Integer.valueOf(texto));
				mensajesManager.enviarMensaje(jugador, messages.getString("mainInventorySetCooldownChatSuccess"), true);
			}catch (NumberFormatException e) {
				mensajesManager.enviarMensaje(jugador, messages.getString("invalidNumber"), true);
				return;
			}
			
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioPrincipal.crearInventarioConfiguracionAvanzada(jugador, plugin, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * A conditional dialogue sits one level below a dialogue: the record's conditional-dialogue
	 * name is looked up inside the dialogue the record names.
	 */
	public void conditionalDialogueAddingRequirement(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		final DialogoCondicional dialogoCondicional = dialogo.getDialogoCondicionalPorNombre(j.getDialogoCondicional());
		
		if(!texto.equalsIgnoreCase("back")){
			// Appended as a raw string to the conditional dialogue's requirement list.
			dialogoCondicional.getRequisitos().add(texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("conditionalDialogueAddRequirementChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 InventarioDialogo.crearInventarioEditarConditionalDialogue(jugador, plugin, dialogoCondicional, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	public void conditionalDialogueEditingRequirement(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		// Suffix index into the conditional dialogue's requirement list, parsed the same way as
		// the other editing states.
		int index = Integer.valueOf(j.getInventario().split(";")[1]);
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		final DialogoCondicional dialogoCondicional = dialogo.getDialogoCondicionalPorNombre(j.getDialogoCondicional());
		
		if(!texto.equalsIgnoreCase("back")){
			dialogoCondicional.getRequisitos().set(index, texto);
			mensajesManager.enviarMensaje(jugador, messages.getString("conditionalDialogueEditRequirementChatSuccess"), true);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
		    public void run() {
		    	 InventarioDialogo.crearInventarioEditarConditionalDialogue(jugador, plugin, dialogoCondicional, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}
	
	/**
	 * Sets the conversation a conditional dialogue starts. Like the other conversation prompts, it
	 * only checks that the name exists in the same entity.
	 */
	public void conditionalDialogueWritingConversation(Player jugador, String texto, JugadorInventario j){
		final MensajesManager mensajesManager = plugin.getMensajesManager();
		final FileConfiguration messages = plugin.getMessages();
		final EntidadConversacion eConv = plugin.getConversationManager().
				getEntidadConversacionPorNombre(j.getConversacionEntidad().replace(".yml", ""));
		final Conversacion conversacion = eConv.getConversacionPorNombre(j.getConversacion());
		final Dialogo dialogo = conversacion.getDialogoPorNombre(j.getDialogo());
		final DialogoCondicional dialogoCondicional = dialogo.getDialogoCondicionalPorNombre(j.getDialogoCondicional());
		
		if(!texto.equalsIgnoreCase("back")){
			Conversacion conversacionDestino = eConv.getConversacionPorNombre(texto);
			if(conversacionDestino == null){
				// Same error key as the other conversation-name prompts; the record stays so the
				// player can type another name.
				mensajesManager.enviarMensaje(jugador, messages.getString("inventoryFinishConversationChatError"), true);
				return;
			}
			dialogoCondicional.setIniciaConversacion(texto);
		}
		plugin.getJugadorInventarioManager().eliminarJugador(jugador.getName());
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		    public void run() {
		    	 // Reopens the editor for this conditional dialogue, the inventory the requirement
		    	 // handlers above also return to.
		    	 InventarioDialogo.crearInventarioEditarConditionalDialogue(jugador, plugin, dialogoCondicional, dialogo, conversacion, eConv);
		    }
		}, 2L);
	}

	
}
