/*
 * Plugin entry point. onEnable writes default files where they are missing, loads messages.yml,
 * builds the managers and notes whether ProtocolLib is present. It then loads every conversation
 * file into the conversation manager, and only after that registers the listeners and the
 * /interactions executor. Listeners, the command and the editor screens reach the shared managers
 * and messages through the getters, so they all use the single instances built here.
 * cargarConversaciones turns each YAML file into EntidadConversacion, Conversacion, Dialogo,
 * DialogoCondicional and Opcion objects, using Bukkit's defaults for any key left out.
 */
package it.dralatro;

import it.dralatro.listeners.ChatInventariosListener;
import it.dralatro.listeners.ConversacionListener;
import it.dralatro.listeners.InventarioListener;
import it.dralatro.managers.CitizensManager;
import it.dralatro.managers.ConversationManager;
import it.dralatro.managers.JugadorConversacionManager;
import it.dralatro.managers.JugadorDataManager;
import it.dralatro.managers.JugadorInventarioManager;
import it.dralatro.managers.MensajesManager;
import it.dralatro.managers.ProtocolLibManager;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.Opcion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Interactions extends JavaPlugin {

    /**
     * Loaded once in onEnable; the command, listeners and editor screens read their texts from it.
     */
    private FileConfiguration messages;
    private MensajesManager mensajesManager;
    private ConversationManager conversationManager;
    private JugadorConversacionManager jugadorConversacionManager;
    private JugadorDataManager jugadorDataManager;
    private JugadorInventarioManager jugadorInventarioManager;
    private CitizensManager citizensManager;
    private ProtocolLibManager protocolLibManager;
    /**
     * Set once in onEnable; protocolLibManager is built only when this is true and stays null
     * otherwise.
     */
    private boolean usarProtocolLib;

    @Override
    public void onEnable() {
        // The default files are written only where missing, so the server owner's edits stay.
        saveDefaultConfig();
        if(!new File(getDataFolder(), "messages.yml").exists()) {
            saveResource("messages.yml", false);
        }
        // The example conversation is written only when the whole folder is missing, so a folder
        // the owner emptied stays empty.
        if(!new File(getDataFolder(), "conversations").exists()) {
            saveResource("conversations/guard.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));

        mensajesManager = new MensajesManager(this);
        conversationManager = new ConversationManager(this);
        jugadorConversacionManager = new JugadorConversacionManager();
        jugadorDataManager = new JugadorDataManager();
        jugadorInventarioManager = new JugadorInventarioManager();
        citizensManager = new CitizensManager(this);
        // ProtocolLib is detected by whether a plugin of that name is loaded.
        usarProtocolLib = getServer().getPluginManager().getPlugin("ProtocolLib") != null;
        if(usarProtocolLib) {
            protocolLibManager = new ProtocolLibManager(this);
        }
        // Must run after conversationManager exists, since each loaded file is added to it, and
        // before the listeners can start a talk.
        cargarConversaciones();

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new ChatInventariosListener(this), this);
        pluginManager.registerEvents(new InventarioListener(this), this);
        pluginManager.registerEvents(new ConversacionListener(this), this);
        getCommand("interactions").setExecutor(new Comando(this));
    }

    /**
     * Each conversations/*.yml, in name order, becomes one EntidadConversacion.
     */
    public void cargarConversaciones() {
        File[] archivos = new File(getDataFolder(), "conversations").listFiles((carpeta, nombre) -> nombre.endsWith(".yml"));
        // File compares by path name, so files load in name order, e.g. a.yml before guard.yml.
        Arrays.sort(archivos);
        for(File archivo : archivos) {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(archivo);
            ArrayList<Conversacion> conversaciones = new ArrayList<Conversacion>();
            // A file without a conversations section yields an entity with an empty conversation
            // list, since claves returns an empty set.
            for(String nombreConversacion : claves(config, "conversations")) {
                ConfigurationSection conversacion = config.getConfigurationSection("conversations." + nombreConversacion);
                ArrayList<Dialogo> dialogos = new ArrayList<Dialogo>();
                for(String nombreDialogo : claves(conversacion, "dialogues")) {
                    ConfigurationSection dialogo = conversacion.getConfigurationSection("dialogues." + nombreDialogo);
                    ArrayList<DialogoCondicional> condicionales = new ArrayList<DialogoCondicional>();
                    for(String nombreCondicional : claves(dialogo, "conditional_dialogues")) {
                        ConfigurationSection condicional = dialogo.getConfigurationSection("conditional_dialogues." + nombreCondicional);
                        condicionales.add(new DialogoCondicional(nombreCondicional, condicional.getStringList("requirements"),
                                condicional.getString("start_conversation")));
                    }
                    // Keys left out fall back to Bukkit's defaults: 0 for time, false for the
                    // flags, an empty list for text and actions, and null for start_conversation
                    // and start_options.
                    dialogos.add(new Dialogo(nombreDialogo, dialogo.getStringList("text"), dialogo.getInt("time"),
                            dialogo.getBoolean("show_name"), dialogo.getBoolean("save_dialogue"), dialogo.getStringList("actions"),
                            dialogo.getStringList("last_actions"), dialogo.getString("start_conversation"),
                            dialogo.getString("start_options"), condicionales));
                }
                ArrayList<Opcion> opciones = new ArrayList<Opcion>();
                for(String nombreOpcion : claves(conversacion, "options")) {
                    ConfigurationSection opcion = conversacion.getConfigurationSection("options." + nombreOpcion);
                    // An option without start_conversation keeps null, which the option editor
                    // shows as no conversation.
                    opciones.add(new Opcion(nombreOpcion, opcion.getString("text"), opcion.getString("start_conversation"),
                            opcion.getStringList("requirements"), opcion.getStringList("actions")));
                }
                conversaciones.add(new Conversacion(nombreConversacion, dialogos, opciones, conversacion.getBoolean("random_dialogues")));
            }
            // The entity's path is the bare file name with its extension, e.g. guard.yml; radius,
            // cooldown and the flags default to 0 and false when absent.
            conversationManager.agregarEntidadConversacion(new EntidadConversacion(archivo.getName(), config.getString("name"),
                    new ArrayList<String>(config.getStringList("starts_with")), config.getInt("radius"), config.getInt("cooldown"),
                    config.getBoolean("slowness_effect"), config.getBoolean("block_movement"), conversaciones));
        }
    }

    // The keys of a section that may be left out.
    private static Set<String> claves(ConfigurationSection seccion, String ruta) {
        // getKeys(false) gives only the direct children, e.g. the dialogue names under dialogues
        // and not their text or time keys.
        ConfigurationSection hijo = seccion.getConfigurationSection(ruta);
        return hijo == null ? Collections.<String>emptySet() : hijo.getKeys(false);
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public MensajesManager getMensajesManager() {
        return mensajesManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    public JugadorConversacionManager getJugadorConversacionManager() {
        return jugadorConversacionManager;
    }

    public JugadorDataManager getJugadorDataManager() {
        return jugadorDataManager;
    }

    public JugadorInventarioManager getJugadorInventarioManager() {
        return jugadorInventarioManager;
    }

    public CitizensManager getCitizensManager() {
        return citizensManager;
    }

    public boolean isUsarProtocolLib() {
        return usarProtocolLib;
    }

    public ProtocolLibManager getProtocolLibManager() {
        return protocolLibManager;
    }

    /**
     * Options are chosen with the movement keys when the config asks for it and ProtocolLib is used.
     */
    public boolean isOpcionesSeleccionables() {
        // True only when ProtocolLib is loaded and selectable_options is set true; a missing key
        // reads as false.
        return usarProtocolLib && getConfig().getBoolean("selectable_options");
    }
}
