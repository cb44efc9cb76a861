/*
 * Hands a dispatch to PopulateDispatchListener instances through onPopulateDispatch, so each
 * notified listener receives the same dispatch object. A null dispatch is rejected with
 * IllegalArgumentException.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.PopulateDispatchListener;

public class PopulateDispatchEvent extends TealiumEvent<PopulateDispatchListener> {
    public final Dispatch dispatch;

    public PopulateDispatchEvent(Dispatch dispatch)
    {
        super(PopulateDispatchListener.class);
        this.dispatch = dispatch;
        if (this.dispatch == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(PopulateDispatchListener listener) {
        listener.onPopulateDispatch(this.dispatch);
    }
}
