// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.internal.tagbridge.RemoteCommand;

public interface RemoveRemoteCommandListener extends MainListener {
    void onRemoveRemoteCommand(RemoteCommand command);
}
