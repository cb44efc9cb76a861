/*
 * Passes a dispatch to DispatchSendListener instances. A null dispatch throws
 * IllegalArgumentException at construction, so onDispatchSend never receives null.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.DispatchSendListener;

public class DispatchSendEvent extends TealiumEvent<DispatchSendListener> {
    public final Dispatch dispatch;

    public DispatchSendEvent(Dispatch dispatch)
    {
        super(DispatchSendListener.class);
        this.dispatch = dispatch;
        if (this.dispatch == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(DispatchSendListener listener) {
        listener.onDispatchSend(this.dispatch);
    }

}
