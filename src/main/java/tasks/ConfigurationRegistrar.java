/*
 * Copies the client id, secret and api into the preference store, marks it registered, then runs
 * FrameworkStarter on the same thread. ConfigurationLoader later reads these three values back.
 */
package tasks;

import android.content.Context;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

/**
 * Registers the framework with the client's configuration, then starts it. The registration
 * service is not part of this app: registration is accepted on the device (a stand-in).
 */
public final class ConfigurationRegistrar implements Runnable {
    public final PreferenceStore preferenceStore;
    public final Context context;
    public final ClientConfiguration configuration;

    public ConfigurationRegistrar(PreferenceStore preferenceStore, Context context, ClientConfiguration configuration) {
        this.preferenceStore = preferenceStore;
        this.context = context;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        // All three values are written before the registered flag, so the flag is never set
        // without them on this thread.
        preferenceStore.setClientId(configuration.getClientId());
        preferenceStore.setClientSecret(configuration.getClientSecret());
        preferenceStore.setClientApi(configuration.getClientApi());
        preferenceStore.setRegistered(true);
        // Called with run() directly rather than on a new thread, so start-up finishes before this
        // task returns.
        new FrameworkStarter(context, preferenceStore).run();
    }
}
