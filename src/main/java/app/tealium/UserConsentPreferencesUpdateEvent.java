/*
 * Passes consent preferences to UserConsentPreferencesUpdateListener instances. The preferences
 * are checked before they are assigned, and null throws IllegalArgumentException. Every
 * constructed event therefore carries a non-null preferences object, which is forwarded by
 * reference.
 */
package app.tealium;

import com.tealium.internal.data.UserConsentPreferences;
import com.tealium.internal.listeners.UserConsentPreferencesUpdateListener;

public class UserConsentPreferencesUpdateEvent extends TealiumEvent<UserConsentPreferencesUpdateListener> {
    public final UserConsentPreferences preferences;

    public UserConsentPreferencesUpdateEvent(UserConsentPreferences preferences)
    {
        super(UserConsentPreferencesUpdateListener.class);
        if (preferences == null) throw new IllegalArgumentException();
        this.preferences = preferences;
    }

    @Override
    public void notifyListener(UserConsentPreferencesUpdateListener listener) {
        listener.onUserConsentPreferencesUpdate(this.preferences);
    }
}
