// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.internal.data.Dispatch;

public interface PopulateDispatchListener extends MainListener {
    void onPopulateDispatch(Dispatch dispatch);
}
