/*
 * Reports a failed collect request to CollectHttpErrorListener instances as its URL and the thrown
 * error.
 */
package app.tealium;

import com.tealium.internal.listeners.CollectHttpErrorListener;

public class CollectHttpErrorEvent extends TealiumEvent<CollectHttpErrorListener> {

    public final String url;
    public final Throwable error;

    public CollectHttpErrorEvent(String url, Throwable error)
    {
        super(CollectHttpErrorListener.class);
        this.url = url;
        // Both arguments are checked together: a null URL or a null error throws
        // IllegalArgumentException before the error is stored.
        if (this.url == null || error == null) throw new IllegalArgumentException();
        this.error = error;
    }

    @Override
    public void notifyListener(CollectHttpErrorListener listener) {
        listener.onCollectHttpError(this.url, this.error);
    }
}
