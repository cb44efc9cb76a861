// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.tagbridge;

/** A named command the tag bridge can run. */
public abstract class RemoteCommand {
    private final String commandName;

    protected RemoteCommand(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }
}
