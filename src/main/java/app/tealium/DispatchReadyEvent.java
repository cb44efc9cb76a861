/*
 * Passes a dispatch to DispatchReadyListener instances. A null dispatch throws
 * IllegalArgumentException in the constructor, so listeners only ever receive a non-null dispatch.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.DispatchReadyListener;

public final class DispatchReadyEvent extends TealiumEvent<DispatchReadyListener> {
    public final Dispatch dispatch;

    public DispatchReadyEvent(Dispatch dispatch)
    {
        super(DispatchReadyListener.class);
        this.dispatch = dispatch;
        if (this.dispatch == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(DispatchReadyListener listener) {
        listener.onDispatchReady(this.dispatch);
    }
}
