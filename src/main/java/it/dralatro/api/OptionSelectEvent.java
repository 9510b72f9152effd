/*
 * A cancellable Bukkit event for a chosen option, carrying the player, the conversation and an
 * InteractionsOption whose next conversation a listener may change.
 */
package it.dralatro.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a player chooses an option; cancelling it keeps the talk waiting.
 */
public class OptionSelectEvent extends Event implements Cancellable {

    /**
     * Shared by every instance, as Bukkit requires; getHandlers and getHandlerList both return it.
     */
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private InteractionsConversation conversation;
    /**
     * A listener may change this object's start conversation through its setter.
     */
    private InteractionsOption option;
    /**
     * False until a listener cancels the event.
     */
    private boolean cancelled;

    public OptionSelectEvent(Player player, InteractionsConversation conversation, InteractionsOption option) {
        this.player = player;
        this.conversation = conversation;
        this.option = option;
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionsConversation getConversation() {
        return conversation;
    }

    public InteractionsOption getOption() {
        return option;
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
