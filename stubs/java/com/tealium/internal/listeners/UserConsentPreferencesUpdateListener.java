// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;

import com.tealium.internal.data.UserConsentPreferences;

public interface UserConsentPreferencesUpdateListener extends MainListener {
    void onUserConsentPreferencesUpdate(UserConsentPreferences preferences);
}
