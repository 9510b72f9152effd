/*
 * Pairs a Citizens NPC with a player's name; both are set once in the constructor and only read
 * afterwards.
 */
package it.dralatro.model;

import net.citizensnpcs.api.npc.NPC;

public class NPCInteractions {

    private NPC npc;
    private String playerName;

    public NPCInteractions(NPC npc, String playerName) {
        this.npc = npc;
        this.playerName = playerName;
    }

    public NPC getNpc() {
        return npc;
    }

    public String getPlayerName() {
        return playerName;
    }
}
