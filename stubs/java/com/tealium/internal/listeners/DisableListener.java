// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.library.Tealium;

public interface DisableListener extends MainListener {
    void onDisable(Tealium tealium);
}
