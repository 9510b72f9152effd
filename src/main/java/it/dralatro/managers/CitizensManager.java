/*
 * Keeps a list of Citizens player-type NPCs keyed by the name they were created with, and spawns,
 * despawns or removes them by that name. The Citizens registry is fetched only if the Citizens
 * plugin is loaded when this manager is built, and every method below except isEnabled uses that
 * registry or the NPCs made from it, so isEnabled tells whether they can run.
 */
package it.dralatro.managers;

import it.dralatro.Interactions;
import it.dralatro.model.NPCInteractions;

import java.util.ArrayList;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;

public class CitizensManager {

    private Interactions plugin;
    private boolean enabled;
    private NPCRegistry npcRegistry;
    private ArrayList<NPCInteractions> npcs = new ArrayList<NPCInteractions>();
    public CitizensManager(Interactions plugin){
        this.plugin = plugin;
        if(Bukkit.getServer().getPluginManager().getPlugin("Citizens") != null) {
            enabled = true;
            npcRegistry = CitizensAPI.getNPCRegistry();
        }
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void createNPC(String name){
        NPC npc = npcRegistry.createNPC(EntityType.PLAYER, name);
        npcs.add(new NPCInteractions(npc,name));
    }

    /**
     * Only the first entry whose name matches exactly is despawned, deregistered and dropped from
     * the list; a name that matches nothing does nothing.
     */
    public void deleteNPC(String name){
        for(int i=0; i<npcs.size(); i++) {
            if(npcs.get(i).getPlayerName().equals(name)) {
                npcs.get(i).getNpc().despawn();
                npcRegistry.deregister(npcs.get(i).getNpc());
                npcs.remove(i);
                return;
            }
        }
    }

    /**
     * The first entry whose name matches exactly is spawned at the location; spawning and
     * despawning leave the entry in the list, and an unknown name does nothing.
     */
    public void spawnNPC(String name, Location location){
        for (NPCInteractions npc : npcs) {
            if(npc.getPlayerName().equals(name)) {
                npc.getNpc().spawn(location);
                return;
            }
        }
    }

    public void despawnNPC(String name){
        for (NPCInteractions npc : npcs) {
            if(npc.getPlayerName().equals(name)){
                npc.getNpc().despawn();
                return;
            }
        }
    }
}
