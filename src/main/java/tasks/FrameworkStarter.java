/*
 * Runs after registration. It first calls PassphraseProvider.getPassphrase and ignores the result.
 * Then it runs TokenSender on this thread when a token is stored but not yet marked sent.
 */
package tasks;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;

/**
 * Starts a registered framework: makes sure its secret exists before any store is opened, and
 * sends a cloud token that was not sent yet.
 */
public final class FrameworkStarter implements Runnable {
    public final Context context;
    public final PreferenceStore preferenceStore;

    public FrameworkStarter(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public void run() {
        PassphraseProvider.getPassphrase(context);
        // An absent token reads as empty and is skipped; the default false means a flag that was
        // never set counts as unsent.
        if (!preferenceStore.preferences.getString("CLOUD_MESSAGING_TOKEN", "").isEmpty()
                && !preferenceStore.preferences.getBoolean("CLOUD_TOKEN_SENT", false)) {
            new TokenSender(context, preferenceStore).run();
        }
    }
}
