/*
 * Passes a Tealium instance to each DisableListener through onDisable. A null instance is rejected
 * with IllegalArgumentException at construction.
 */
package app.tealium;

import com.tealium.internal.listeners.DisableListener;
import com.tealium.library.Tealium;

public class DisableEvent extends TealiumEvent<DisableListener>{
    public final Tealium tealium;

    public DisableEvent(Tealium tealium) {
        super(DisableListener.class);
        this.tealium = tealium;
        if (this.tealium == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(DisableListener listener) {
        listener.onDisable(tealium);
    }
}
