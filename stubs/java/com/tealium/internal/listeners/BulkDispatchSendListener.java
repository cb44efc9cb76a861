// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.internal.data.Dispatch;
import java.util.List;

public interface BulkDispatchSendListener extends MainListener {
    void onBulkDispatchSend(List<Dispatch> dispatches);
}
