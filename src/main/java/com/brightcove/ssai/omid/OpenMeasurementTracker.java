package com.brightcove.ssai.omid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.player.bootstrap.PlayerSdkFacade;

import omsession.VerificationScript;

import com.brightcove.player.view.BaseVideoView;
import com.iab.omid.library.brightcove.adsession.FriendlyObstructionPurpose;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Tracker for the Open Measurement SDK.
 */
public interface OpenMeasurementTracker {

    // Log stuff
    boolean DEBUG = true;

    String TAG = "OpenMeasurementTracker";

    /**
     * Initializes the Open Measurement SDK.
     *
     * @param context the application context.
     */
    @UiThread
    static void initialize(Context context) {
        // The SDK is only initialized on the main thread. From any other thread the work is posted
        // to the main looper, and this method returns before it has run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Passing the application context keeps an Activity context from being retained
                // here.
                PlayerSdkFacade.initialize(context.getApplicationContext());
            });
        } else {
            PlayerSdkFacade.initialize(context.getApplicationContext());
        }
    }

    /**
     * Add a friendly obstruction to the ad session.
     *
     * @param obstructionView the friendly obstruction.
     * @param purpose         the friendly obstruction purpose.
     * @param reason          the friendly obstruction reason.
     */
    void addFriendlyObstruction(View obstructionView, FriendlyObstructionPurpose purpose, String reason);

    /**
     * Add a listener.
     *
     * @param listener the listener to add.
     */
    void addListener(Listener listener);

    /**
     * Remove a listener.
     *
     * @param listener the listener to remove.
     */
    void removeListener(Listener listener);

    /**
     * Start listening to player events to track the ad sessions.
     *
     * @throws OpenMeasurementTracker.Error if an error occurs while starting tracking.
     */
    void start() throws Error;

    /**
     * Stop the current tracking session and stops listening to player events.
     */
    void stop() throws Error;

    /**
     * Builder for {@link OpenMeasurementTracker}.
     */
    class Factory {

        /**
         * These fields are package-private so the SSAIOpenMeasurementTracker constructor can read
         * them directly.
         */
        final String partnerName;
        final String partnerVersion;
        final BaseVideoView videoView;
        /**
         * Defaults to an empty Config, so create() works without calling with().
         */
        Config config = new Config();
        Listener listener;

        /**
         * Creates a {@link OpenMeasurementTracker} builder.
         *
         * @param name the name of the integration partner.
         * @param version the version of the integration partner.
         * @param videoView the video view.
         */
        public Factory(@NonNull final String name, @NonNull final String version, @NonNull final BaseVideoView videoView) {
            // @NonNull is not enforced at runtime, hence the explicit check.
            if (name == null || version == null || videoView == null) {
                throw new IllegalArgumentException("You must provide a partner name and version with a valid video view");
            }
            this.partnerName = name;
            this.partnerVersion = version;
            this.videoView = videoView;
        }

        /**
         * Creates a {@link SSAIOpenMeasurementTracker} with the given configuration.
         *
         * @return an {@link OpenMeasurementTracker}.
         */
        public OpenMeasurementTracker create() {
            // Each call builds a new tracker. The tracker keeps this Config's scripts list itself,
            // not a copy, so scripts added to the Config afterwards are still used for later
            // sessions.
            return new SSAIOpenMeasurementTracker(this);
        }

        /**
         * Sets a {@link Listener} for this ad tracker.
         * @param listener the listener.
         * @return this builder.
         */
        public Factory listener(@NonNull final Listener listener) {
            // Holds a single listener, and a later call replaces it. Further listeners can be
            // added on the tracker with addListener.
            this.listener = listener;
            return this;
        }

        /**
         * Replaces the whole config, discarding any scripts or reference data set on the previous
         * one.
         */
        public Factory with(@NonNull Config config) {
            this.config = config;
            return this;
        }
    }

    /**
     * Builder for {@link Config}.
     */
    final class Config {
        /**
         * These scripts are appended after the ad's own verification scripts in every ad session.
         */
        final ArrayList<VerificationScript> scripts = new ArrayList<>();
        String referenceData;

        /**
         * Add a verification script to the ad session config.
         *
         * @param verificationScriptUrl the verification script url.
         * @return the config builder.
         * @throws Error if the verification script Url is null or malformed.
         */
        public Config withVerificationScript(String verificationScriptUrl) throws Error {
            try {
                // A null or malformed URL is reported as OpenMeasurementTracker.Error, which is
                // unchecked, carrying only the original message.
                scripts.add(VerificationScript.create(new URL(verificationScriptUrl)));
            } catch (MalformedURLException e) {
                throw new Error(e.getMessage());
            }
            return this;
        }

        /**
         * Add a verification script to the ad session config.
         *
         * @param vendorKey the verification script vendor key.
         * @param url the verification script url.
         * @param parameters the verification script parameters.
         * @return the config builder.
         */
        public Config withVerificationScript(String vendorKey, String url, String parameters) {
            try {
                scripts.add(VerificationScript.create(
                        vendorKey,
                        new URL(url),
                        parameters
                ));
            } catch (MalformedURLException e) {
                // Throws the same unchecked Error as the one-argument form, even though this
                // overload declares no throws clause.
                throw new Error(e.getMessage());
            }
            return this;
        }

        /**
         * Add custom reference data to the ad session.
         *
         * @param customReferenceData the custom reference data.
         * @return the config builder.
         */
        public Config withCustomReferenceData(String customReferenceData) {
            referenceData = customReferenceData;
            return this;
        }
    }

    /**
     * A listener for the {@link OpenMeasurementTracker}
     */
    interface Listener {

        /**
         * Called when an event is invoked.
         *
         * @param eventType the {@link AdEventType}
         */
        void onEvent(AdEventType eventType);

        /**
         * Called when the tracking session starts.
         */
        void onStartTracking();

        /**
         * Called when the tracking session stops.
         */
        void onStoppedTracking();
    }

    /**
     * Error while starting tracking.
     */
    final class Error extends RuntimeException {
        /**
         * Within this interface and its implementers, the simple name Error refers to this class,
         * not java.lang.Error.
         */
        public Error(String message) {
            super(message);
        }
    }
}
