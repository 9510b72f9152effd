/*
 * Read-only pair of a conversation's name and a location, passed to listeners in
 * ConversationStartEvent and OptionSelectEvent.
 */
package it.dralatro.api;

import org.bukkit.Location;

public class InteractionsConversation {

    private String name;
    private Location location;

    public InteractionsConversation(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }
}
