// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewCreatedListener extends MainListener {
    void onWebViewCreated(WebView webView);
}
