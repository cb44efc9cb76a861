/*
 * Hands a remote command to RemoveRemoteCommandListener instances. A null command throws
 * IllegalArgumentException at construction, so onRemoveRemoteCommand always receives a non-null
 * command.
 */
package app.tealium;

import com.tealium.internal.listeners.RemoveRemoteCommandListener;
import com.tealium.internal.tagbridge.RemoteCommand;

public final class RemoveRemoteCommandEvent extends TealiumEvent<RemoveRemoteCommandListener> {

    public final RemoteCommand command;

    public RemoveRemoteCommandEvent(RemoteCommand command)
    {
        super(RemoveRemoteCommandListener.class);
        this.command = command;
        if (this.command == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(RemoveRemoteCommandListener listener) {
        listener.onRemoveRemoteCommand(this.command);
    }
}
