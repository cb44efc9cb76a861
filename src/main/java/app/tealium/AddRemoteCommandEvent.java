/*
 * Hands a remote command to AddRemoteCommandListener instances. A null command throws
 * IllegalArgumentException at construction, so listeners never receive null.
 */
package app.tealium;

import com.tealium.internal.listeners.AddRemoteCommandListener;
import com.tealium.internal.tagbridge.RemoteCommand;

public final class AddRemoteCommandEvent extends TealiumEvent<AddRemoteCommandListener> {
    public final RemoteCommand command;

    public AddRemoteCommandEvent(RemoteCommand command)
    {
        super(AddRemoteCommandListener.class);
        this.command = command;
        if (this.command == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(AddRemoteCommandListener listener) {
        listener.onAddRemoteCommand(this.command);
    }
}
