/*
 * Passes a dispatch to DispatchPurgedListener instances. The null check runs before the field is
 * set, so a null dispatch throws IllegalArgumentException and no event is created.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.DispatchPurgedListener;

public class DispatchPurgedEvent extends TealiumEvent<DispatchPurgedListener> {

    public final Dispatch dispatch;

    public DispatchPurgedEvent(Dispatch dispatch)
    {
        super(DispatchPurgedListener.class);
        if (dispatch == null) throw new IllegalArgumentException();
        this.dispatch = dispatch;
    }

    @Override
    public void notifyListener(DispatchPurgedListener listener) {
        listener.onDispatchPurged(this.dispatch);
    }
}
