/*
 * Delivers one collect response to CollectHttpResponseListener instances as its URL, status
 * message, status code, headers and raw body. The constructor validates every field in order and
 * throws IllegalArgumentException at the first failure.
 */
package app.tealium;

import com.tealium.internal.listeners.CollectHttpResponseListener;

import java.util.List;
import java.util.Map;

public class CollectHttpResponseEvent extends TealiumEvent<CollectHttpResponseListener>
{
    public final String url;
    public final String message;
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public CollectHttpResponseEvent(String url, String message, int statusCode, Map<String, List<String>> headers, byte[] body)
    {
        super(CollectHttpResponseListener.class);
        this.url = url;
        if (this.url == null) throw new IllegalArgumentException();

        this.message = message;
        if (this.message == null) throw new IllegalArgumentException();

        this.statusCode = statusCode;
        // Only zero counts as a missing code. For example, 200 or 404 pass, and so would a
        // negative value, while 0 throws.
        if (this.statusCode == 0) throw new IllegalArgumentException();

        this.headers = headers;
        if (this.headers == null) throw new IllegalArgumentException();

        // The header map and body array are stored by reference. An empty body or empty map is
        // allowed, but null is not.
        this.body = body;
        if (this.body == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(CollectHttpResponseListener listener) {
        listener.onCollectHttpResponse(this.url, this.message, this.statusCode, this.headers, this.body);
    }
}
