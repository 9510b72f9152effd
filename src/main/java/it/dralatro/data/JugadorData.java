package it.dralatro.data;

import it.dralatro.model.EntidadConversacion;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the plug-in remembers of a player: the dialogues saved and when each talk with cooldown
 * ended.
 */
public class JugadorData {

    private String name;
    private String uuid;
    private ArrayList<String> dialogosGuardados = new ArrayList<String>();
    // Conversation file path -> time in milliseconds when the last talk with it ended.
    private HashMap<String, Long> finConversaciones = new HashMap<String, Long>();

    public JugadorData(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getDialogosGuardados() {
        return dialogosGuardados;
    }

    /**
     * Each dialogue is saved once, and repeats are ignored.
     */
    public void agregarDialogoGuardado(String dialogo) {
        if(!dialogosGuardados.contains(dialogo)) {
            dialogosGuardados.add(dialogo);
        }
    }

    public void agregarCooldown(EntidadConversacion entidadConversacion, long fin) {
        // A later end for the same file replaces the earlier one.
        finConversaciones.put(entidadConversacion.getPath(), fin);
    }

    /**
     * "ready", or the whole seconds left, rounded up, of the entity's cooldown since the player's
     * last talk with it ended.
     */
    public String getCooldown(EntidadConversacion entidadConversacion) {
        Long fin = finConversaciones.get(entidadConversacion.getPath());
        if(fin == null) {
            return "ready";
        }
        // 1000L keeps the product in long. Example: cooldown 30 s, ended 12500 ms ago, leaves
        // 17500 ms, shown as (17500+999)/1000 = 18.
        long restante = fin + entidadConversacion.getCooldown() * 1000L - System.currentTimeMillis();
        return restante <= 0 ? "ready" : String.valueOf((restante + 999) / 1000);
    }
}
