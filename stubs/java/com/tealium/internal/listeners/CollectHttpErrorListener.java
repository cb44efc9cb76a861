// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;


public interface CollectHttpErrorListener extends MainListener {
    void onCollectHttpError(String url, Throwable error);
}
