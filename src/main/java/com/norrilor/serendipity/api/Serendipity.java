package com.norrilor.serendipity.api;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.api.status.DebugStatus;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.norrilor.storage.QuickPreferences;

import util.ConfigurationLoader;
import util.MessageChecks;
import util.StringChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import tasks.ConfigurationRegistrar;
import tasks.FrameworkStarter;
import tasks.Helper;
import tasks.MessageHandler;
import tasks.ConsumptionSender;
import tasks.TokenSender;

import admeta.AdMetaBuilder;

/**
 * This is the core class for the Serendipity framework.  It must be initialised
 * via the static method call:
 * <p>
 * Serendipity.with(Application, ClientConfiguration);
 * <p>
 * This is the first call that must be made.
 * <p>
 * Following this, the class methods may be used.
 * <p>
 * Note - the context should be from an Application, rather than an Activity.
 */
@SuppressWarnings("WeakerAccess")
public class Serendipity {

    /**
     * Holds the application context taken in the constructor, never the Context passed in, so an
     * instance does not keep an Activity alive.
     */
    public final Context context;
    public final Helper helper;

    // <editor-fold desc="Lifecycle">

    

    /**
     * Initialises the framework with the supplied credentials.
     *
     * @param context       the application context.
     * @param configuration the ClientConfiguration to use.
     */
    public static void with (@NonNull Context context, @Nullable ClientConfiguration configuration) {

        // A null context fails here, before any library load or preference access.
        if (context == null) {
            throw new RuntimeException("Serendipity with() context null");
        }

        // Any Application subclass passes this check; the message names MultiDexApplication, but
        // the test is only instanceof Application.
        if (!(context instanceof Application)) {
            throw new RuntimeException("Serendipity.with() must be called from class extending MultiDexApplication");
        }

        // Runs before any PreferenceStore is created; System.loadLibrary throws
        // UnsatisfiedLinkError if the library is not packaged.
        System.loadLibrary("sqlcipher");

        PreferenceStore preferenceStore = new PreferenceStore(context);

        // Until IS_FRAMEWORK_REGISTERED is true, this and every instance method mark a new
        // installation on each call.
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {

            QuickPreferences.markNewInstallation(context);

            // Recreated after marking so that everything below reads through a store built after
            // the marking step.
            preferenceStore = new PreferenceStore(context);
        }

        // With no configuration passed, the stored one is loaded instead; the result may still be
        // null, which the check below handles.
        if (configuration == null) {
            configuration = ConfigurationLoader.load(preferenceStore);
        } else {
            // One empty id, secret or api discards the whole passed configuration; the stored one
            // is loaded, and passed fields are never merged with stored ones.
            if (!StringChecks.isNotEmpty(configuration.getClientId())) {
                configuration = ConfigurationLoader.load(preferenceStore);
            } else if (!StringChecks.isNotEmpty(configuration.getClientSecret())) {
                configuration = ConfigurationLoader.load(preferenceStore);
            } else if (!StringChecks.isNotEmpty(configuration.getClientApi())) {
                configuration = ConfigurationLoader.load(preferenceStore);
            }
            // only set here if good...
            else {
                // Only the api is written here; id and secret are not persisted by with(), while
                // setClientConfiguration stores all three.
                preferenceStore.setClientApi(configuration.getClientApi());
            }
        }

        // Null means neither the caller nor the store gave a configuration, so no background work
        // starts.
        if (configuration != null) {

            // reload from previous steps
            preferenceStore = new PreferenceStore(context);

            // Each call starts one new thread, so repeated with() calls start repeated
            // registration or start-up runs; with() itself returns without waiting.
            if (preferenceStore.hasClientCredentials()) {
                if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
                    new Thread(new ConfigurationRegistrar(preferenceStore, context, configuration)).start();
                } else {
                    new Thread(new FrameworkStarter(context, preferenceStore)).start();
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Casting Provider Interface">

    /**
     * Check the status of the services.
     *
     * @return a Map of status elements.
     */
    @NonNull
    public Map<String, String> getDebugStatus () {

        // mark a new installation while the framework is not registered yet
        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // Reads through the store built after the registration marking above.
        return new DebugStatus().getDebugStatus(preferenceStore);
    }

    /**
     * Register metadata associated with consumption to the media module.
     *
     * @param jsonObject the metadata as JSONObject.
     */
    public void updateMetadata (@NonNull JSONObject jsonObject) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // Without stored credentials, metadata is ignored and the previously stored value is kept.
        if (!preferenceStore.hasClientCredentials()) {
            return;
        }

        if (jsonObject != null
                && jsonObject.length() > 0) {

            // should include elements such as:
            //
            // media_asset_id
            // action (start, stop, ...)
            // section_name
            // byline
            // content_type
            // topic_tags
            // article_url
            // content_author
            // headline
            // last_updated

            preferenceStore.setMetadata(jsonObject);

        } else {
            // A null or empty object still overwrites: stored metadata is cleared rather than left
            // as it was.
            preferenceStore.setMetadata(new JSONObject());
        }
    }

    // </editor-fold>

    // <editor-fold desc="Advert Provider Interface">

    /**
     * Retrieve audiences for ad delivery.  Build a set of IDs for ad targeting.
     *
     * @return the audiences array.
     */
    @NonNull
    public String[] getAudiences () {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        AdMetaBuilder metaBuilder = new AdMetaBuilder(context, preferenceStore);

        // audiences are only sent if client credentials are provided
        if (!preferenceStore.hasClientCredentials()) {
            // Returns an empty array rather than null, matching the @NonNull contract.
            return new String[]{};
        }

        // one or more permissions not granted
        if (!preferenceStore.isPermitted(context)) {
            return new String[]{};
        }

        Map<String, String> rawAudiences = metaBuilder.collect();

        // This array is empty, so the loop below adds nothing and the result is exactly the
        // collected keys.
        String[] chosenOnes = new String[]{};

        // output array
        ArrayList<String> audiences = new ArrayList<>();

        for (String chosenOne : chosenOnes) {
            // Only keys reach the output; the value written here is discarded.
            rawAudiences.put(chosenOne, "");
        }
        Set<String> keys = rawAudiences.keySet();

        audiences.clear();
        // Output order follows the keySet iteration order of the collected map.
        audiences.addAll(keys);

        String[] outgoingAudiences = audiences.toArray(new String[]{});

        Objects.toString(Arrays.asList(outgoingAudiences));

        return outgoingAudiences;
    }

    /**
     * Get the AdRequest metadata for serving targetedAdvertising.
     *
     * @return the AdRequest metadata.
     */
    @NonNull
    public Map<String, String> getAdMeta () {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        AdMetaBuilder metaBuilder = new AdMetaBuilder(context, preferenceStore);

        // Unlike getAudiences, there is no credential or permission check; the collected map is
        // returned as built.
        return metaBuilder.collect();
    }

    /**
     * Check if Ad personalisation is preferred by the user.
     *
     * @param isEnabled true to enable, false to disable.
     */
    public void setAdPersonalisation (boolean isEnabled) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        preferenceStore.setAdPersonalisation(isEnabled);
    }

    // </editor-fold>

    // <editor-fold desc="Data Linking">

    /**
     * Retrieve audiences for ad delivery.  Build a set of IDs for ad targeting.
     * Together with Linking Hashes.
     *
     * @return the audiences array.
     */
    @NonNull
    public String[] getLinkedAudiences () {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        AdMetaBuilder metaBuilder = new AdMetaBuilder(context, preferenceStore);

        // audiences are only sent if client credentials are provided
        if (!preferenceStore.hasClientCredentials()) {
            return new String[]{};
        }

        // one or more permissions not granted
        if (!preferenceStore.isPermitted(context)) {
            return new String[]{};
        }

        Map<String, String> rawAudiences = metaBuilder.collect();

        // add linking hashes
        for (String linkingHash : preferenceStore.getLinkingHashes()) {
            // A hash equal to a collected key collapses into one entry, so the output holds no
            // duplicates.
            rawAudiences.put(linkingHash, "");
        }

        Set<String> keys = rawAudiences.keySet();

        // output array
        ArrayList<String> audiences = new ArrayList<>();

        audiences.clear();
        audiences.addAll(keys);

        String[] outgoingAudiences = audiences.toArray(new String[]{});

        Objects.toString(Arrays.asList(outgoingAudiences));

        return outgoingAudiences;
    }

    /**
     * Get the AdRequest metadata for serving targetedAdvertising.
     * With Linking Hashes.
     *
     * @return the AdRequest metadata.
     */
    @NonNull
    public Map<String, String> getLinkedAdMeta () {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        AdMetaBuilder metaBuilder = new AdMetaBuilder(context, preferenceStore);

        // ad meta is only sent if client credentials are provided
        if (!preferenceStore.hasClientCredentials()) {
            // An empty map, not null, when credentials are missing or permission is not granted.
            return new HashMap<>();
        }

        // one or more permissions not granted
        if (!preferenceStore.isPermitted(context)) {
            return new HashMap<>();
        }

        Map<String, String> raw = metaBuilder.collect();

        for (String linkingHash : preferenceStore.getLinkingHashes()) {
            // Hashes are added with the value "true"; a hash matching a collected key overwrites
            // that key's value.
            raw.put(linkingHash, String.valueOf(true));
        }

        return raw;
    }

    /**
     * Set the hash for this source of advertising data.
     *
     * @param laSourceHash the hashed email etc.
     */
    public void setLinkingHash (@NonNull String laSourceHash) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // A null or empty hash returns early and leaves the stored hashes unchanged.
        if (!StringChecks.isNotEmpty(laSourceHash)) {
            return;
        }

        // create new collection
        List<String> linkingHashes = new ArrayList<>(1);
        linkingHashes.add(laSourceHash.trim());
        // The stored hashes are cleared first, so afterwards exactly one trimmed hash is stored.
        preferenceStore.clearLinkingHashes();
        preferenceStore.setLinkingHashes(linkingHashes);
    }

    /**
     * Set the hashes for this source of advertising data.
     *
     * @param laSourceHashes the hashed email etc.
     */
    public void setLinkingHashes (@NonNull List<String> laSourceHashes) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // The list is passed on as given: no clearing, trimming or empty check happens here.
        preferenceStore.setLinkingHashes(laSourceHashes);
    }

    // </editor-fold>

    // <editor-fold desc="Messages">

    /**
     * Capture Serendipity messages.  Processing starts on a background thread
     * if the data holds a "serendipity" entry.
     *
     * @param data  the data for this send message.
     * @param token the clients token.
     * @return true if the data was valid and processing has been initialised.
     */
    public boolean onMessageReceived (@NonNull Map<String, String> data, @NonNull String token) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // The token is stored even when the message is rejected below.
        if (StringChecks.isNotEmpty(token)) {
            preferenceStore.setToken(token);
        }

        // Both checks must pass. True means a handler thread was started, not that processing
        // succeeded.
        if ((MessageChecks.isValid(data) && data.containsKey("serendipity"))) {
            new Thread(new MessageHandler(preferenceStore, context, data)).start();
            return true;
        }

        return false;
    }

    /**
     * Update the server-side with the Serendipity Token each time the token is updated.
     *
     * @param token the current token to send.
     */
    public void onNewToken (@NonNull String token) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // An empty token changes nothing and triggers no send.
        if (StringChecks.isNotEmpty(token)) {
            preferenceStore.setToken(token);
        } else {
            return;
        }

        if (preferenceStore.hasClientCredentials()) {
            // Sends only after registration and only while CLOUD_TOKEN_SENT is still false; the
            // reset runs before the sender thread starts.
            if (preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)
                    && !preferenceStore.preferences.getBoolean("CLOUD_TOKEN_SENT", false)) {

                preferenceStore.resetCloudToken();
                new Thread(new TokenSender(context, preferenceStore)).start();
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Reporting">

    /**
     * This method should be triggered upon start of any
     * type of user consumption behaviour.
     *
     * @param consumption the Consumption for this start event.
     * @param listener    the listener for this event.  NULL if not required.
     */
    public void notifyConsumption (@NonNull Consumption consumption, @Nullable SerendipityListener listener) {

        // Unlike the other entry points, there is no registration marking and no credential check;
        // each call starts its own thread, and listener may be null.
        PreferenceStore preferenceStore = new PreferenceStore(context);

        new Thread(new ConsumptionSender(preferenceStore, listener, context, consumption)).start();
    }

    // </editor-fold>

    // <editor-fold desc="Consent">

    /**
     * No longer used; does nothing.
     *
     * @param isGranted true to enable, false to disable.
     * @deprecated
     */
    @Deprecated
    public void consentsGranted (boolean isGranted) {

        // do nothing
    }

    // </editor-fold>

    // <editor-fold desc="Settings">

    /**
     * Set the users consent.  The value is stored until it is changed.
     *
     * @param enableNorrilor true to enable, false to disable.
     */
    public void enableNorrilor (boolean enableNorrilor) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        preferenceStore.setNorrilorEnabled(enableNorrilor);
    }

    /**
     * Set the Client configuration to use in this session.
     *
     * @param configuration the ClientConfiguration.
     */
    public void setClientConfiguration (@NonNull ClientConfiguration configuration) {

        PreferenceStore preferenceStore = new PreferenceStore(context);
        if (!preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            QuickPreferences.markNewInstallation(context);
            preferenceStore = new PreferenceStore(context);
        }

        // All or nothing: one missing field leaves all three stored values unchanged.
        if (configuration == null
                || !StringChecks.isNotEmpty(configuration.getClientId())
                || !StringChecks.isNotEmpty(configuration.getClientSecret())
                || !StringChecks.isNotEmpty(configuration.getClientApi())) {
            return;
        }

        preferenceStore.setClientId(configuration.getClientId());
        preferenceStore.setClientSecret(configuration.getClientSecret());
        preferenceStore.setClientApi(configuration.getClientApi());
    }

    /**
     * Forces the debug lifecycle, for debugging and testing.
     *
     * @return the result of the lifecycle debug call.
     */
    public String forceDebugLifecycle () {

        // Uses the static Helper call with the stored application context; the helper field is not
        // used.
        return Helper.enableLifecycleDebug(context);
    }

    // </editor-fold>














    public Serendipity(@NonNull Context context) {

        if (context == null) {
            throw new RuntimeException("Serendipity context null");
        }

        // Normalised to the application context whatever kind of Context is supplied.
        this.context = context.getApplicationContext();
        this.helper = new Helper();
    }
}
