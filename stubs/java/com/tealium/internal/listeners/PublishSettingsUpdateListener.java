// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.internal.data.PublishSettings;

public interface PublishSettingsUpdateListener extends MainListener {
    void onPublishSettingsUpdate(PublishSettings settings);
}
