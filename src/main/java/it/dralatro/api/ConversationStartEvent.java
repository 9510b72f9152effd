/*
 * A cancellable Bukkit event carrying the player and the InteractionsConversation about to start;
 * listeners read both and may set the cancelled flag.
 */
package it.dralatro.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a talk starts; cancelling it starts nothing.
 */
public class ConversationStartEvent extends Event implements Cancellable {

    /**
     * Bukkit finds handlers through the static getHandlerList, so both getters return this one
     * shared list.
     */
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private InteractionsConversation conversation;
    /**
     * False until a listener cancels the event.
     */
    private boolean cancelled;

    public ConversationStartEvent(Player player, InteractionsConversation conversation) {
        this.player = player;
        this.conversation = conversation;
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionsConversation getConversation() {
        return conversation;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
