/*
 * Holds the names of the conversation and option a player chose, and of the conversation that
 * choice starts; it is handed to OptionSelectEvent listeners.
 */
package it.dralatro.api;

public class InteractionsOption {

    private String conversation;
    private String option;
    /**
     * Set from the constructor and the only field that has a setter.
     */
    private String startConversation;

    public InteractionsOption(String conversation, String option, String startConversation) {
        this.conversation = conversation;
        this.option = option;
        this.startConversation = startConversation;
    }

    public String getConversation() {
        return conversation;
    }

    public String getOption() {
        return option;
    }

    public String getStartConversation() {
        return startConversation;
    }

    /**
     * Lets a listener of OptionSelectEvent send the talk to another conversation.
     */
    public void setStartConversation(String startConversation) {
        this.startConversation = startConversation;
    }
}
