/*
 * Wraps one EncryptedPreferences instance with typed getters and setters for credentials,
 * registration, enablement, consent, linking hashes, audiences, the messaging token and JSON
 * blobs. Every write uses commit, so it is on disk before the setter returns and a read right
 * after sees it. Literal keys such as IS_SDK_ENABLED and CLOUD_TOKEN_SENT are repeated across
 * methods and must stay identical.
 */
package com.norrilor.serendipity.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.norrilor.storage.EncryptedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import util.DebugFlags;
import util.StringChecks;

/**
 * The framework's settings and state, kept in the encrypted preferences.
 */
public final class PreferenceStore {

    /**
     * These are the names values are stored under; renaming one orphans whatever was written under
     * the old name.
     */
    static final String CLIENT_ID = "CLIENT_ID";
    static final String CLIENT_SECRET = "CLIENT_SECRET";
    static final String CLIENT_API = "CLIENT_API";
    static final String METADATA = "METADATA";
    static final String LINKING_HASHES = "LINKING_HASHES";
    static final String AUDIENCES = "AUDIENCES";
    static final String SUBSCRIPTION = "SUBSCRIPTION";

    /**
     * Read directly by the framework for its flags (IS_FRAMEWORK_REGISTERED, CLOUD_TOKEN_SENT,
     * CLOUD_MESSAGING_TOKEN, IS_AD_PERSONALISATION_GRANTED, TCF_DEFAULTS).
     */
    public final SharedPreferences preferences;

    public PreferenceStore(@NonNull Context context) {
        this.preferences = new EncryptedPreferences(context.getApplicationContext());
    }

    /**
     * True only when id, secret and API are all present. One missing or empty value is enough to
     * report no credentials.
     */
    public boolean hasClientCredentials() {
        return StringChecks.isNotEmpty(getClientId())
                && StringChecks.isNotEmpty(getClientSecret())
                && StringChecks.isNotEmpty(getClientApi());
    }

    public String getClientId() {
        return preferences.getString(CLIENT_ID, null);
    }

    public void setClientId(String clientId) {
        preferences.edit().putString(CLIENT_ID, clientId).commit();
    }

    public String getClientSecret() {
        return preferences.getString(CLIENT_SECRET, null);
    }

    public void setClientSecret(String clientSecret) {
        preferences.edit().putString(CLIENT_SECRET, clientSecret).commit();
    }

    public String getClientApi() {
        return preferences.getString(CLIENT_API, null);
    }

    public void setClientApi(String clientApi) {
        preferences.edit().putString(CLIENT_API, clientApi).commit();
    }

    public void setRegistered(boolean registered) {
        preferences.edit().putBoolean("IS_FRAMEWORK_REGISTERED", registered).commit();
    }

    public void setMetadata(@NonNull JSONObject metadata) {
        preferences.edit().putString(METADATA, metadata.toString()).commit();
    }

    @NonNull
    public JSONObject getMetadata() {
        return readJson(METADATA);
    }

    public boolean isSdkEnabled() {
        // Defaults to false, so nothing counts as enabled until the enable setter below stores
        // true under the same key.
        return preferences.getBoolean("IS_SDK_ENABLED", false);
    }

    public void setNorrilorEnabled(boolean enabled) {
        preferences.edit().putBoolean("IS_SDK_ENABLED", enabled).commit();
    }

    public void setAdPersonalisation(boolean granted) {
        preferences.edit().putBoolean("IS_AD_PERSONALISATION_GRANTED", granted).commit();
    }

    /**
     * @return true while the user has enabled the framework and allows ad personalisation
     */
    public boolean isPermitted(@NonNull Context context) {
        // Enablement defaults to false but personalisation defaults to true, so a user who enabled
        // the framework and never set consent is permitted.
        return isSdkEnabled() && preferences.getBoolean("IS_AD_PERSONALISATION_GRANTED", true);
    }

    @NonNull
    public List<String> getLinkingHashes() {
        // Returns a copy as a list in no defined order, so callers may change it without touching
        // the stored set.
        return new ArrayList<>(preferences.getStringSet(LINKING_HASHES, new HashSet<>()));
    }

    /**
     * Adds the hashes to the stored ones.
     */
    public void setLinkingHashes(@NonNull List<String> linkingHashes) {
        // The stored set is copied before adding, because the set from getStringSet must not be
        // modified. The result is a union: stored {a, b} plus [b, c] gives {a, b, c}.
        Set<String> hashes = new HashSet<>(preferences.getStringSet(LINKING_HASHES, new HashSet<>()));
        hashes.addAll(linkingHashes);
        preferences.edit().putStringSet(LINKING_HASHES, hashes).commit();
    }

    public void clearLinkingHashes() {
        preferences.edit().remove(LINKING_HASHES).commit();
    }

    /**
     * @return the audience segments this device was placed in
     */
    @NonNull
    public Set<String> getAudiences() {
        return new HashSet<>(preferences.getStringSet(AUDIENCES, new HashSet<>()));
    }

    /**
     * A new token has not been sent yet.
     */
    public void setToken(@NonNull String token) {
        // Only a changed token is written, and writing it clears CLOUD_TOKEN_SENT so it is sent
        // again. The same token twice leaves the flag alone, and the "" default makes any first
        // non-empty token count as new.
        if (!token.equals(preferences.getString("CLOUD_MESSAGING_TOKEN", ""))) {
            preferences.edit().putString("CLOUD_MESSAGING_TOKEN", token).putBoolean("CLOUD_TOKEN_SENT", false).commit();
        }
    }

    public void resetCloudToken() {
        preferences.edit().putBoolean("CLOUD_TOKEN_SENT", false).commit();
    }

    public void setCloudTokenSent() {
        preferences.edit().putBoolean("CLOUD_TOKEN_SENT", true).commit();
    }

    @NonNull
    public JSONObject getSubscriptionJson() {
        return readJson(SUBSCRIPTION);
    }

    /**
     * Never returns null: a missing key and text that is not valid JSON both give an empty
     * JSONObject.
     */
    private JSONObject readJson(String key) {
        String json = preferences.getString(key, null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                int level = DebugFlags.level;
            }
        }
        return new JSONObject();
    }
}
