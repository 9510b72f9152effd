/*
 * Matches world entities to loaded conversation definitions and drives a player's conversation
 * from start to finish. iniciarConversacion checks the cooldown, fires a cancellable start event
 * and registers the player's state with JugadorConversacionManager, then calls
 * ejecutarDialogoActual. That method sends the dialogue text, updates the boss bar, saves
 * progress, runs the dialogue's actions and schedules a DialogoTask when the dialogue has a time.
 * ejecutarDialogoTermino then moves on to the next dialogue, the options, another conversation, or
 * the end. seleccionarOpcion fires an event and switches conversation on the next tick, which
 * re-enters ejecutarDialogoActual.
 */
package it.dralatro.managers;

import it.dralatro.Interactions;
import it.dralatro.api.ConversationStartEvent;
import it.dralatro.api.InteractionsAPI;
import it.dralatro.api.InteractionsConversation;
import it.dralatro.api.InteractionsOption;
import it.dralatro.api.OptionSelectEvent;
import it.dralatro.data.JugadorData;
import it.dralatro.libs.bossbarapi.BossBarAPI;
import it.dralatro.model.Conversacion;
import it.dralatro.model.Dialogo;
import it.dralatro.model.DialogoCondicional;
import it.dralatro.model.DialogoTask;
import it.dralatro.model.EntidadCercana;
import it.dralatro.model.EntidadConversacion;
import it.dralatro.model.JugadorConversacion;
import it.dralatro.model.Opcion;
import it.dralatro.utils.AccionesUtils;
import it.dralatro.utils.JugadorUtils;
import it.dralatro.utils.MensajeJSON;
import it.dralatro.utils.VariablesUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.ArrayUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ConversationManager {

    private Interactions plugin;
    /**
     * Loaded conversation definitions; every lookup below scans this list in order, so the first
     * matching entry wins.
     */
    private ArrayList<EntidadConversacion> entidadConversaciones;

    public ConversationManager(Interactions plugin){
        this.plugin = plugin;
        this.entidadConversaciones = new ArrayList<EntidadConversacion>();
    }

    public ArrayList<EntidadConversacion> getEntidadConversaciones() {
        return entidadConversaciones;
    }

    public void setEntidadConversaciones(ArrayList<EntidadConversacion> entidadConversaciones){
        this.entidadConversaciones = entidadConversaciones;
    }

    public void agregarEntidadConversacion(EntidadConversacion entidadConversacion){
        entidadConversaciones.add(entidadConversacion);
    }

    /**
     * Removes every entry whose path equals name exactly, .yml included; the i-- keeps the index
     * on the element that shifted into the removed slot.
     */
    public void eliminarEntidadConversacion(String name){
        for(int i=0;i<entidadConversaciones.size();i++){
            if(entidadConversaciones.get(i).getPath().equals(name)){
                entidadConversaciones.remove(i);
                i--;
            }
        }
    }
    /**
     * Compares against the path without its .yml suffix, so a path "guard.yml" is found as
     * "guard"; returns null if nothing matches.
     */
    public EntidadConversacion getEntidadConversacionPorNombre(String conversationName) {
        for(EntidadConversacion conversacion : entidadConversaciones){
            String pathName = conversacion.getPath().replace(".yml", "");
            if(pathName.equals(conversationName)) {
                return conversacion;
            }
        }
        return null;
    }

    /**
     * Each iniciaCon rule reads "<TYPE> named <name>" or "NPC with id <n>". A named rule matches
     * when the entity type name equals TYPE and the color-stripped custom name equals name; a rule
     * of type NPC also matches any Citizens NPC by name. An id rule matches only Citizens NPCs,
     * e.g. "NPC with id 3" matches the NPC whose Citizens id is 3. Returns null if no rule
     * matches.
     */
    public EntidadConversacion getEntidadConversacion(Entity entity){
        String nombreAComparar = "";
        if(entity.getCustomName() != null){
            nombreAComparar = ChatColor.stripColor(entity.getCustomName());
        }

        // npcId stays 0 and citizensHabilitado stays false unless the entity is a Citizens NPC, so
        // id rules never match ordinary entities.
        int npcId = 0;
        boolean citizensHabilitado = false;
        if(Bukkit.getServer().getPluginManager().getPlugin("Citizens") != null) {
            NPCRegistry npcRegistry = CitizensAPI.getNPCRegistry();
            NPC npc = npcRegistry.getNPC(entity);
            if(npc != null) {
                npcId = npc.getId();
                citizensHabilitado = true;
            }else{
                // Without a Citizens NPC or a custom name there is nothing to compare against, so
                // null is returned before scanning.
                if(nombreAComparar.isEmpty()) {
                    //El custom name puede estar vacío
                    return null;
                }
            }
        }else{
            if(nombreAComparar.isEmpty()) {
                //El custom name puede estar vacío
                return null;
            }
        }

        for(EntidadConversacion entidadConversacion : entidadConversaciones){
            ArrayList<String> iniciaCon = entidadConversacion.getIniciaCon();
            for(String inicia : iniciaCon){
                if(inicia.contains(" named ")){
                    String[] splitInicia = inicia.split(" named ");
                    String tipoEntidad = splitInicia[0];
                    String nombre = splitInicia[1];


                    if(entity.getType().name().equals(tipoEntidad) && nombreAComparar.equals(nombre)) {
                        return entidadConversacion;
                    }
                    if(citizensHabilitado && tipoEntidad.equals("NPC") && nombreAComparar.equals(nombre)) {
                        return entidadConversacion;
                    }
                }else if(inicia.contains(" with id ")){
                    String[] splitInicia = inicia.split(" with id ");
                    String tipoEntidad = splitInicia[0];
                    // Integer.valueOf throws NumberFormatException for a non-numeric id; when
                    // called from getConversacionCercana that exception is caught there and
                    // logged.
                    int idNPC = Integer.valueOf(splitInicia[1]);

                    if(citizensHabilitado && tipoEntidad.equals("NPC") && idNPC == npcId) {
                        return entidadConversacion;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first entity, in the collection's order, that has a conversation and lies within
     * that conversation's start radius of the player. A radius of 0 turns off starting by distance
     * for that conversation; e.g. with radius 3, a distance of 2.5 qualifies and 3.5 does not.
     */
    public EntidadCercana getConversacionCercana(Player player, Collection<Entity> entidades) {
        try{
            for(Entity entity : entidades){
                EntidadConversacion entidadConversacion = getEntidadConversacion(entity);
                if(entidadConversacion != null){
                    double distance = player.getLocation().distance(entity.getLocation());
                    double radio = entidadConversacion.getRadioInicio();
                    if(radio != 0) {
                        if(distance <= radio) {
                            return new EntidadCercana(entidadConversacion,entity.getLocation());
                        }
                    }
                }
            }
        }catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage(e.getMessage());
        }
        return null;
    }

    /**
     * Returns true only when a new conversation really starts; a player already in a conversation
     * gets false with no message. desdeNumeroDialogo and desdeNumeroOpcion are passed to the new
     * JugadorConversacion as its starting point.
     */
    public boolean iniciarConversacion(Player player, EntidadConversacion entidadConversacion,
                                    Location locationEntidad, int desdeNumeroDialogo, int desdeNumeroOpcion, boolean useCooldown, boolean sendCooldownMessage) {
        JugadorConversacionManager jugadorConversacionManager = plugin.getJugadorConversacionManager();
        JugadorConversacion jugadorConversacion = jugadorConversacionManager.getJugador(player.getName());
        if(jugadorConversacion == null) {
            //Verificar cooldown
            if(entidadConversacion.getCooldown() > 0 && useCooldown) {
                JugadorData player_data = plugin.getJugadorDataManager().getJugador(player.getName());
                if(player_data == null) {
                    player_data = new JugadorData(player.getName(), player.getUniqueId().toString());
                    plugin.getJugadorDataManager().agregarJugador(player_data);
                }
                String cooldown = player_data.getCooldown(entidadConversacion);
                // Any value other than "ready" blocks the start and is put into %time% of the
                // error message, which is sent only if sendCooldownMessage is set.
                if(!cooldown.equals("ready")){
                    if(sendCooldownMessage) {
                        FileConfiguration messages = plugin.getMessages();
                        String msg = messages.getString("conversationCooldownError").replace("%time%",cooldown);
                        plugin.getMensajesManager().enviarMensaje(player,msg,true);
                    }
                    return false;
                }
            }
            // The event fires before any state is registered, so a cancelling listener leaves the
            // player untouched; the conversation is named by its path without .yml.
            ConversationStartEvent conversationStartEvent = new ConversationStartEvent(player,
                    new InteractionsConversation(entidadConversacion.getPath().replace(".yml",""),locationEntidad));
            plugin.getServer().getPluginManager().callEvent(conversationStartEvent);
            if(conversationStartEvent.isCancelled()) {
                return false;
            }

            // Order: register the state, start the action bar, then run the first dialogue, which
            // may already schedule its timed task.
            jugadorConversacion = new JugadorConversacion(locationEntidad,entidadConversacion,player,desdeNumeroDialogo,desdeNumeroOpcion);
            jugadorConversacionManager.agregarJugador(jugadorConversacion);
            iniciarActionBar(jugadorConversacion);
            ejecutarDialogoActual(jugadorConversacion);

            if(entidadConversacion.isEfectoLentitud()){
                // Slowness at amplifier 2 with a very long duration in ticks, neither ambient nor
                // showing particles.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999999, 2, false, false));
            }

            if(entidadConversacion.isBloquearMovimiento() && plugin.isUsarProtocolLib()){
                // Mounting through ProtocolLib is run 2 ticks later by the scheduler, with null as
                // the second argument.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        plugin.getProtocolLibManager().montarJugador(player, null);
                    }
                }.runTaskLater(plugin, 2);
            }

            FileConfiguration config = plugin.getConfig();
            plugin.getJugadorConversacionManager().eliminarTargets(config.getBoolean("allow_mob_damage"), player);
            return true;
        }
        return false;
    }

    /**
     * Runs the player's current dialogue. In random conversations a randomly picked dialogue
     * supplies the text, time and actions, while the conditional check still reads
     * getDialogoActual. If a conditional dialogue switches conversation, that nested call does all
     * the work and this one returns before sending anything.
     */
    public void ejecutarDialogoActual(JugadorConversacion jugadorConversacion){
        Dialogo dialogo = jugadorConversacion.getDialogoActual();
        Conversacion conversacion = jugadorConversacion.getConversacionActual();
        if(conversacion.isDialogosRandom()){
            dialogo = conversacion.getDialogoRandom();
        }

        MensajesManager mensajesManager = plugin.getMensajesManager();
        FileConfiguration messages = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();
        Player jugador = jugadorConversacion.getJugador();
        if(ejecutarDialogoCondicional(jugadorConversacion)) return;

        enviarDialogo(jugador,dialogo,messages,mensajesManager,jugadorConversacion);

        int tiempo = dialogo.getTiempo();
        // Skipped when the server version string contains "1.8" or boss_bar.enabled is not the
        // string "true". The bar is created once per conversation and reused; later dialogues only
        // refresh its title.
        if(!Bukkit.getVersion().contains("1.8") && config.getString("boss_bar.enabled").equals("true")) {
            BossBar bossBar = jugadorConversacion.getBossBar();
            boolean crear = false;
            String conversationName = jugadorConversacion.getEntidadConversacion().getNombre().replace("{centered}","");
            if(bossBar == null) {
                bossBar = BossBarAPI.create(jugador, messages.getString("bossBarTitleConversation")
                                .replace("%name%",conversationName)
                        ,BarColor.valueOf(config.getString("boss_bar.color"))
                        ,BarStyle.valueOf(config.getString("boss_bar.style")));
                jugadorConversacion.setBossBar(bossBar);
                crear = true;
            }

            bossBar.setTitle(MensajesManager.getMensajeColor(messages.getString("bossBarTitleConversation")
                    .replace("%name%",conversationName)));

            // With progress tied to time, a new BossBarTaskManager starts for every dialogue using
            // that dialogue's time; otherwise only a newly created bar is filled to 1 and later
            // dialogues leave its progress as it is.
            if(config.getString("boss_bar.change_progress_with_time").equals("true")) {
                BossBarTaskManager bossBarTaskManager = new BossBarTaskManager(plugin,jugadorConversacion,tiempo);
                jugadorConversacion.setBossBarTask(bossBarTaskManager);
                bossBarTaskManager.iniciar();
            }else {
                if(crear) {
                    bossBar.setProgress(1);
                }
            }
        }

        guardarDialogo(jugadorConversacion);

        if(!dialogo.getAcciones().isEmpty()){
            AccionesUtils.ejecutarAcciones(dialogo.getAcciones(),jugador,plugin);
        }

        // A time of 0 schedules no DialogoTask, so the dialogue does not advance on its own from
        // here.
        if(tiempo!=0) {
            DialogoTask task = new DialogoTask(plugin,jugadorConversacion);
            jugadorConversacion.agregarDialogoTask(task);
            task.iniciar(tiempo);
        }
    }

    /**
     * Sends each text line after replacing %player% and, when PlaceholderAPI is loaded, its
     * placeholders. A line with %next% is cut at the first marker: the text before it is followed
     * by a button that runs /interactions skipdialogue, and anything after the marker is dropped.
     * e.g. "Hello %next% bye" shows "Hello " plus the button.
     */
    public void enviarDialogo(Player player,Dialogo dialogo,FileConfiguration messages,
                              MensajesManager mensajesManager,JugadorConversacion jugadorConversacion) {
        List<String> lista = dialogo.getTexto();

        // A use_empty_spaces value of "true" sends a blank line before the dialogue.
        boolean usarEspaciosVacios = plugin.getConfig().getString("use_empty_spaces").equals("true");
        if(usarEspaciosVacios) {
            mensajesManager.enviarMensaje(player, " ",false);
        }

        // For dialogues that show a name, the conversation name fills %name% of nameFormat and is
        // sent before the text.
        if(dialogo.isMuestraNombre()){
            String nombre =jugadorConversacion.getEntidadConversacion().getNombre();
            mensajesManager.enviarMensaje(player, messages.getString("nameFormat").replace("%name%", nombre),false);
        }

        for(String msg : lista){
            msg = msg.replace("%player%",player.getName());
            if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                msg = PlaceholderAPI.setPlaceholders(player, msg);
            }

            if(msg.contains("%next%")) {
                //Agregar botón
                BaseComponent[] mensaje = TextComponent.fromLegacyText(MensajesManager.getMensajeColor
                        (msg.substring(0,msg.indexOf("%next%"))));

                BaseComponent[] boton = TextComponent.fromLegacyText
                        (MensajesManager.getMensajeColor(messages.getString("nextDialogueText")) + " ");
                BaseComponent[] hover = TextComponent.fromLegacyText
                        (MensajesManager.getMensajeColor(messages.getString("nextDialogueHover")));
                // Hover and click are set on every component the button text was split into, so
                // each colored part of the button reacts the same way.
                for(int i=0;i<boton.length;i++) {
                    boton[i].setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover) );
                    boton[i].setClickEvent( new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/interactions skipdialogue") );
                }

                mensaje = (BaseComponent[]) ArrayUtils.addAll(mensaje,boton);
                player.spigot().sendMessage(MensajesManager.agregarPrefix(mensaje));
            }else {
                mensajesManager.enviarMensaje(player,msg,false);
            }
        }
    }

    /**
     * Checks conditional dialogues in order; the first whose non-empty requirements pass switches
     * conversation, runs its current dialogue and returns true. Entries with no requirements are
     * never chosen.
     */
    public boolean ejecutarDialogoCondicional(JugadorConversacion jugadorConversacion) {
        Dialogo dialogo = jugadorConversacion.getDialogoActual();
        List<DialogoCondicional> listaCondicionales = dialogo.getDialogosCondicionales();
        if(!listaCondicionales.isEmpty()) {
            for(DialogoCondicional dialogoCondicional : listaCondicionales) {
                if(!dialogoCondicional.getRequisitos().isEmpty()) {
                    List<String> requisitos = dialogoCondicional.getRequisitos();
                    if(JugadorUtils.pasaCondiciones(VariablesUtils.getVariablesAVerificar(plugin,requisitos,jugadorConversacion.getJugador()), requisitos)) {
                        //Iniciar conversación condicional
                        String newConversation = dialogoCondicional.getIniciaConversacion();
                        jugadorConversacion.setConversacionActual(newConversation);
                        ejecutarDialogoActual(jugadorConversacion);
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public void guardarDialogo(JugadorConversacion jugadorConversacion) {
        Dialogo dialogo = jugadorConversacion.getDialogoActual();
        String nombreConversacion = jugadorConversacion.getConversacionActual().getNombre();
        String nombreDialogo = dialogo.getNombre();
        String nombreArchivoConversacion = jugadorConversacion.getEntidadConversacion().getPath().replace(".yml","");
        if(dialogo.isGuardaDialogoJugador()) {
            JugadorData jugador = plugin.getJugadorDataManager().getJugador(jugadorConversacion.getJugador().getName());
            if(jugador == null) {
                jugador = new JugadorData(jugadorConversacion.getJugador().getName(),
                        jugadorConversacion.getJugador().getUniqueId().toString());
                plugin.getJugadorDataManager().agregarJugador(jugador);
            }
            jugador.agregarDialogoGuardado(nombreArchivoConversacion + "." + nombreConversacion + "." + nombreDialogo);
        }
    }


    /**
     * Advances past the current dialogue. cancelDialogueTask first stops its timer and boss bar
     * task. Nothing more happens once the state is marked eliminated. Otherwise the final actions
     * run, then in order of priority: the next dialogue (not in random conversations), options
     * started by this dialogue, a conversation started by it, the conversation's own options, or
     * else the conversation ends.
     */
    public void ejecutarDialogoTermino(JugadorConversacion jugadorConversacion, boolean cancelDialogueTask) {
        if(cancelDialogueTask) {
            jugadorConversacion.cancelarDialogoTaskActual();
            jugadorConversacion.eliminarBossBarTask();
        }
        if(!jugadorConversacion.isEliminado()) {

            if (!jugadorConversacion.getDialogoActual().getAccionesFinales().isEmpty()) {
                AccionesUtils.ejecutarAcciones(jugadorConversacion.getDialogoActual().getAccionesFinales(),
                        jugadorConversacion.getJugador(), plugin);
            }

            //Revisar si hay más dialogos inmediatos
            if (jugadorConversacion.hayMasDialogo() && !jugadorConversacion.getConversacionActual().isDialogosRandom()) {
                jugadorConversacion.aumentarNumeroDialogoActual();
                ejecutarDialogoActual(jugadorConversacion);
                return;
            }

            //Verificar si hay opciones que inician en el dialogo
            String nombreOpcion = jugadorConversacion.getDialogoActual().getIniciaOpciones();
            if (nombreOpcion != null) {
                List<Opcion> listaOpciones = jugadorConversacion.getOpcionesConversacion(plugin, nombreOpcion);
                // The waiting flag and the current options are stored before sending, since
                // seleccionarOpcion later reads getOpcionesActuales.
                jugadorConversacion.setEsperandoOpciones(true);
                jugadorConversacion.setOpcionesActuales(listaOpciones);
                enviarOpciones(jugadorConversacion, listaOpciones);
                return;
            }

            //Verificar si hay una conversación que inicia en el diálogo
            String nombreConversacion = jugadorConversacion.getDialogoActual().getIniciaConversacion();
            if (nombreConversacion != null) {
                jugadorConversacion.setConversacionActual(nombreConversacion);
                ejecutarDialogoActual(jugadorConversacion);
                return;
            }

            //Ya ejecutar todos los dialogos disponibles, ahora ejecutar opciones si hay
            List<Opcion> listaOpciones = jugadorConversacion.getOpciones(plugin);
            if (!listaOpciones.isEmpty()) {
                jugadorConversacion.setEsperandoOpciones(true);
                jugadorConversacion.setOpcionesActuales(listaOpciones);
                enviarOpciones(jugadorConversacion, listaOpciones);
            } else {
                //Ya no hay nada.
                InteractionsAPI.endConversation(jugadorConversacion.getJugador(), false);
            }
        }
    }

    /**
     * Prints optionsMainFormat line by line, expanding each line that holds %options% into one
     * line per option, numbered from 1. With selectable options on and movement blocked, options
     * are picked by keys and the selected one uses its own format with colors stripped. Otherwise
     * each option is printed as a line, clickable to run /interactions useoption <n> when
     * clickable_options is true.
     */
    public void enviarOpciones(JugadorConversacion jugadorConversacion,List<Opcion> opciones) {
        MensajesManager mensajesManager = plugin.getMensajesManager();
        FileConfiguration messages = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();
        boolean usarEspaciosVacios = config.getString("use_empty_spaces").equals("true");
        if(usarEspaciosVacios) {
            mensajesManager.enviarMensaje(jugadorConversacion.getJugador(), " ",false);
        }

        List<String> lista = messages.getStringList("optionsMainFormat");
        for(String mensaje : lista){
            if(mensaje.contains("%options%")){
                if(plugin.isOpcionesSeleccionables() && jugadorConversacion.getEntidadConversacion().isBloquearMovimiento()) {
                    //Con teclas
                    String formatoOpcionNormal = messages.getString("selectableOptionsFormatNormal");
                    String formatoOpcionSeleccionada = messages.getString("selectableOptionsFormatSelected");
                    int opcionSeleccionada = jugadorConversacion.getOpcionSeleccionada();

                    for(int i=0;i<opciones.size();i++){
                        // opcionSeleccionada is 0-based while the number shown starts at 1, e.g.
                        // index 0 is shown as 1.
                        if(opcionSeleccionada == i){
                            String stripDialogue = ChatColor.stripColor(MensajesManager.getMensajeColor(opciones.get(i).getTexto()));
                            String mensajeOpcion = formatoOpcionSeleccionada.replace("%number%",(i+1)+"").replace("%text%",stripDialogue);
                            if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                                mensajeOpcion = PlaceholderAPI.setPlaceholders(jugadorConversacion.getJugador(), mensajeOpcion);
                            }
                            mensajesManager.enviarMensaje(jugadorConversacion.getJugador(), mensajeOpcion,false);
                        }else {
                            String mensajeOpcion = formatoOpcionNormal.replace("%number%",(i+1)+"").replace("%text%",opciones.get(i).getTexto());
                            if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                                mensajeOpcion = PlaceholderAPI.setPlaceholders(jugadorConversacion.getJugador(), mensajeOpcion);
                            }
                            mensajesManager.enviarMensaje(jugadorConversacion.getJugador(), mensajeOpcion,false);
                        }
                    }
                }else {
                    //Con comandos
                    String formatoOpcion = messages.getString("optionsFormat");
                    String formatoHover = messages.getString("clickableOptionHover");
                    // Boolean.valueOf gives true only for "true" in any case; a missing key gives
                    // false.
                    boolean opcionesClickeables = Boolean.valueOf(config.getString("clickable_options"));
                    for(int i=0;i<opciones.size();i++){
                        String mensajeOpcion = formatoOpcion.replace("%number%",(i+1)+"").replace("%text%",opciones.get(i).getTexto());
                        if(Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                            mensajeOpcion = PlaceholderAPI.setPlaceholders(jugadorConversacion.getJugador(), mensajeOpcion);
                        }

                        List<String> hover = new ArrayList<String>();
                        hover.add(formatoHover.replace("%option%",(i+1)+""));
                        if(opcionesClickeables) {
                            new MensajeJSON(jugadorConversacion.getJugador(),mensajeOpcion).
                                    hover(hover).
                                    ejecutarComando("/interactions useoption " + (i+1))
                                    .enviar();
                        }else {
                            mensajesManager.enviarMensaje(jugadorConversacion.getJugador(), mensajeOpcion,false);
                        }
                    }
                }
            }else{
                mensajesManager.enviarMensaje(jugadorConversacion.getJugador(), mensaje,false);
            }
        }

        // Under the same version and config checks as ejecutarDialogoActual, reuses the bar it
        // created, shows the option-selection title and fills it.
        if(!Bukkit.getVersion().contains("1.8") && config.getString("boss_bar.enabled").equals("true")) {
            BossBar bossBar = jugadorConversacion.getBossBar();
            bossBar.setTitle(MensajesManager.getMensajeColor(messages.getString("bossBarTitleSelectOption")
                    .replace("%name%",jugadorConversacion.getEntidadConversacion().getNombre().replace("{centered}",""))));
            bossBar.setProgress(1);
        }
    }

    /**
     * Picks the option at the selected 0-based index and handles it on the next server tick
     * through runTask; an index outside the list does nothing.
     */
    public void seleccionarOpcion(JugadorConversacion jugadorConversacion) {
        int opcionSeleccionada = jugadorConversacion.getOpcionSeleccionada();
        List<Opcion> opciones = jugadorConversacion.getOpcionesActuales();
        for(int i=0;i<opciones.size();i++) {
            if(opcionSeleccionada == i) {
                Opcion opcion = opciones.get(i);
                new BukkitRunnable() {
                    public void run() {
                        String newConversationName = opcion.getIniciaConversacion();
                        InteractionsConversation interactionsConversation =
                                new InteractionsConversation(jugadorConversacion.getEntidadConversacion().getPath().replace(".yml",""),jugadorConversacion.getLocationEntidad());
                        InteractionsOption interactionsOption =
                                new InteractionsOption(jugadorConversacion.getConversacionActual().getNombre(),opcion.getNombre(),newConversationName);
                        OptionSelectEvent optionSelectEvent = new OptionSelectEvent(jugadorConversacion.getJugador(),
                                interactionsConversation,
                                interactionsOption);
                        // Listeners may cancel the choice or change its target; the conversation
                        // to start is read back from the event, not from the option.
                        plugin.getServer().getPluginManager().callEvent(optionSelectEvent);
                        if(optionSelectEvent.isCancelled()) {
                            return;
                        }
                        String iniciaConversacion = optionSelectEvent.getOption().getStartConversation();

                        //Iniciar otra conversación
                        jugadorConversacion.setConversacionActual(iniciaConversacion);
                        if(!opcion.getAcciones().isEmpty()){
                            AccionesUtils.ejecutarAcciones(opcion.getAcciones(),jugadorConversacion.getJugador(),plugin);
                        }
                        // The selection is reset to the first option before the new conversation's
                        // current dialogue runs.
                        jugadorConversacion.setOpcionSeleccionada(0);
                        ejecutarDialogoActual(jugadorConversacion);
                    }
                }.runTask(plugin);
                return;
            }
        }
    }

    /**
     * The action bar task starts only when the action_bar setting is the string "true".
     */
    public void iniciarActionBar(JugadorConversacion jugadorConversacion){
        FileConfiguration config = plugin.getConfig();
        if(config.getString("action_bar").equals("true")){
            ActionBarTaskManager actionBarTaskManager = new ActionBarTaskManager(plugin,jugadorConversacion);
            actionBarTaskManager.iniciar(plugin.getMessages());
        }
    }
}
