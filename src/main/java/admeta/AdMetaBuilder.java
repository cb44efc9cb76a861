/*
 * Turns the audience segments kept in the preference store into a metadata map for ad requests.
 */
package admeta;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the ad-request metadata: one entry per audience segment this device was placed in.
 */
public final class AdMetaBuilder {
    public final Context context;
    public final PreferenceStore preferenceStore;

    public AdMetaBuilder(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    /**
     * @return a new map the caller may change: segment id to "true"
     */
    public Map<String, String> collect() {
        // A fresh map on each call, so callers do not share it.
        Map<String, String> meta = new HashMap<>();
        // An empty store gives an empty map, and repeated segment ids collapse into one key.
        for (String audience : preferenceStore.getAudiences()) {
            // String.valueOf(true) yields the text "true".
            meta.put(audience, String.valueOf(true));
        }
        return meta;
    }
}
