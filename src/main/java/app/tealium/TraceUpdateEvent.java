/*
 * Passes a trace id and a status flag to TraceUpdateListener instances. TextUtils.isEmpty is true
 * for null as well as for an empty string, so both inputs reach listeners as null, while a value
 * like "abc" stays as it is.
 */
package app.tealium;

import android.text.TextUtils;

import com.tealium.internal.listeners.TraceUpdateListener;

public class TraceUpdateEvent extends TealiumEvent<TraceUpdateListener> {

    public final String traceId;
    public final boolean status;

    public TraceUpdateEvent(String traceId, boolean status)
    {
        super(TraceUpdateListener.class);
        // An empty trace id is stored as null.
        this.traceId = TextUtils.isEmpty(traceId) ? null : traceId;
        this.status = status;
    }

    @Override
    public void notifyListener(TraceUpdateListener listener) {
        listener.onTraceUpdate(this.traceId, this.status);
    }
}
