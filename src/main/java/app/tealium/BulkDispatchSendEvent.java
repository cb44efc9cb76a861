/*
 * Hands a whole list of dispatches to BulkDispatchSendListener instances in a single call. A null
 * list throws IllegalArgumentException, but an empty list is accepted. The list reference is
 * stored and passed on as is, so later changes to it reach the listeners.
 */
package app.tealium;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.BulkDispatchSendListener;

import java.util.List;

public class BulkDispatchSendEvent extends TealiumEvent<BulkDispatchSendListener> {

    public final List<Dispatch> dispatches;


    public BulkDispatchSendEvent(List<Dispatch> dispatches)
    {
        super(BulkDispatchSendListener.class);
        this.dispatches = dispatches;
        if (this.dispatches == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(BulkDispatchSendListener listener) {
        listener.onBulkDispatchSend(this.dispatches);
    }

}
