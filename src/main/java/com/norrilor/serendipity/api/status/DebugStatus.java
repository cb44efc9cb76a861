package com.norrilor.serendipity.api.status;

import androidx.annotation.NonNull;

import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import util.DebugFlags;
import util.StringChecks;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link DebugStatus} class allows debug status information.
 */
@Instrumented
public class DebugStatus {

    public DebugStatus() {}

    /**
     * Retrieves a map of debug attribute keyed status strings.
     * @param preferenceStore {@link PreferenceStore} containing the current state of the SDK
     * @return returns the status
     */
    @NonNull
    public Map<String, String> getDebugStatus(@NonNull final PreferenceStore preferenceStore) {

        final HashMap<String, String> status = new HashMap<>();
        // The version is a fixed literal, so it must be updated by hand along with the SDK
        // release.
        status.put("SDK Version", "5.5.6");
        // The defaults apply when nothing is stored: Initialised reads false, while Ad
        // Personalisation below reads true.
        status.put("SDK Initialised", String.valueOf(preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)));
        status.put("SDK Enabled", String.valueOf(preferenceStore.isSdkEnabled()));
        status.put("Cloud Token Present", String.valueOf(StringChecks.isNotEmpty(preferenceStore.preferences.getString("CLOUD_MESSAGING_TOKEN", ""))));
        status.put("SDK Ad Personalisation", String.valueOf(preferenceStore.preferences.getBoolean("IS_AD_PERSONALISATION_GRANTED", true)));
        status.put("Subscription Level", getSubscriptionType(preferenceStore));

        final ResponseTcf tcf = GsonInstrumentation.fromJson(new Gson(),
                preferenceStore.preferences.getString("TCF_DEFAULTS", null), ResponseTcf.class);

        // When no TCF defaults are stored, or they parse to null, both TCF entries report "false".
        if (tcf == null) {
            status.put("TCF Resolved", "false");
            status.put("TCF Enabled", "false");
        } else {
            status.put("TCF Resolved", "true");
            // Only a requiresTcf() result of exactly 3 is reported as enabled, and any other value
            // reads "false".
            status.put("TCF Enabled", String.valueOf(tcf.requiresTcf() == 3));
        }

        return status;
    }

    /**
     * Returns the (opaque) subscription string allocated to the installation, or "undefined" should
     * no subscription be assigned or readable.
     * @param preferenceStore {@link PreferenceStore} containing the current state of the SDK
     * @return subscription, or undefined
     */
    public String getSubscriptionType(@NonNull final PreferenceStore preferenceStore) {
        final JSONObject subscriptionJson = preferenceStore.getSubscriptionJson();
        // Any JSONException from getString also falls through to "undefined", so callers never get
        // null.
        if (subscriptionJson.has("subscription")) {
            try {
                return subscriptionJson.getString("subscription");
            } catch (JSONException e) {
                int logLevel = DebugFlags.logLevel;
            }
        }

        return "undefined";
    }
}
