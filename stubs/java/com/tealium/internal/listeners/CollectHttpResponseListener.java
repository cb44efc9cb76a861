// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import java.util.List;
import java.util.Map;

public interface CollectHttpResponseListener extends MainListener {
    void onCollectHttpResponse(String url, String message, int statusCode, Map<String, List<String>> headers, byte[] body);
}
