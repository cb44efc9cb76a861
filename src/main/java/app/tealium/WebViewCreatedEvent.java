/*
 * Passes a WebView to WebViewCreatedListener instances. A null view throws
 * IllegalArgumentException at construction, so onWebViewCreated always receives a non-null view.
 */
package app.tealium;

import android.webkit.WebView;

import com.tealium.internal.listeners.WebViewCreatedListener;

public class WebViewCreatedEvent extends TealiumEvent<WebViewCreatedListener> {

    public final WebView webView;

    public WebViewCreatedEvent(WebView webView)
    {
        super(WebViewCreatedListener.class);
        this.webView = webView;
        if (this.webView == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(WebViewCreatedListener listener) {
        listener.onWebViewCreated(webView);
    }
}
