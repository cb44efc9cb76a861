/*
 * Marks the stored cloud token as sent in the preference store. FrameworkStarter checks that mark,
 * so after this runs it does not start another hand-over. Only the store is used by run.
 */
package tasks;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

/**
 * Hands the cloud messaging token to the framework's service. That service is not part of this
 * app: the hand-over is a stand-in that records the token as sent.
 */
public final class TokenSender implements Runnable {
    public final Context context;
    public final PreferenceStore preferenceStore;

    public TokenSender(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public void run() {
        preferenceStore.setCloudTokenSent();
    }
}
