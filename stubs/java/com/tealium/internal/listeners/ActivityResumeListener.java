// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import android.app.Activity;

public interface ActivityResumeListener extends MainListener {
    void onActivityResume(Activity activity);
}
