/*
 * Passes an event name to RequestFlushListener instances. The name may be null, and unlike the
 * fields of the other events here it is not final, so it can be reassigned before listeners are
 * notified.
 */
package app.tealium;

import com.tealium.internal.listeners.RequestFlushListener;

public class RequestFlushEvent extends TealiumEvent<RequestFlushListener> {
    public String eventName;

    public RequestFlushEvent(String eventName)
    {
        super(RequestFlushListener.class);
        this.eventName = eventName;
    }

    @Override
    public void notifyListener(RequestFlushListener listener) {
        listener.onRequestFlush(this.eventName);
    }
}
