/*
 * Rebuilds a ClientConfiguration from the id, secret and api that ConfigurationRegistrar wrote, or
 * returns null.
 */
package util;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

/**
 * Loads the client configuration the framework stored earlier.
 */
public final class ConfigurationLoader {
    private ConfigurationLoader() {
    }

    /**
     * @return the stored configuration, or null while id, secret or api is missing
     */
    public static ClientConfiguration load(PreferenceStore preferenceStore) {
        // Checked first, so no configuration is built from partial credentials.
        if (!preferenceStore.hasClientCredentials()) {
            return null;
        }
        return new ClientConfiguration(preferenceStore.getClientId(), preferenceStore.getClientSecret(), preferenceStore.getClientApi());
    }
}
