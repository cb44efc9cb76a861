/*
 * Passes a dispatch to DispatchQueuedListener instances. A null dispatch throws
 * IllegalArgumentException in the constructor, so listeners only ever receive a non-null dispatch.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.DispatchQueuedListener;

public class DispatchQueuedEvent extends TealiumEvent<DispatchQueuedListener> {
    public final Dispatch dispatch;

    public DispatchQueuedEvent(Dispatch dispatch)
    {
        super(DispatchQueuedListener.class);
        this.dispatch = dispatch;
        if (this.dispatch == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(DispatchQueuedListener listener) {
        listener.onDispatchQueued(this.dispatch);
    }
}
