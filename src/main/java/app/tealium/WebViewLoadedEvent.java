/*
 * Passes a WebView and the bridgeLoaded flag to WebViewLoadedListener instances. Neither value is
 * validated, so the view may be null, and both are forwarded to onWebViewLoad unchanged.
 */
package app.tealium;

import android.webkit.WebView;

import com.tealium.internal.listeners.WebViewLoadedListener;

public final class WebViewLoadedEvent extends TealiumEvent<WebViewLoadedListener> {

    public final WebView webView;
    public final boolean bridgeLoaded;

    public WebViewLoadedEvent(WebView webView, boolean bridgeLoaded)
    {
        super(WebViewLoadedListener.class);
        this.webView = webView;
        this.bridgeLoaded = bridgeLoaded;
    }

    @Override
    public void notifyListener(WebViewLoadedListener listener) {
        listener.onWebViewLoad(this.webView, this.bridgeLoaded);
    }
}
