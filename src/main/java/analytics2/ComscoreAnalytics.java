/*
 * Reports audience measurement through the comScore library. The first setMuted call builds the
 * publisher configuration, sets the endpoints, registers the client and starts the library. Later
 * calls only change the consent label. stop, pause and resume do nothing until that first call has
 * happened.
 */
package analytics2;

import android.content.Context;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;

import app.analytics.api.PlaybackControls;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * comScore audience measurement. setMuted(true) starts measurement with the user's consent (the
 * use cases call it only when consent and the feature flag both hold); stop() withdraws consent
 * and marks the user experience inactive; pause/resume follow the app's foreground use.
 * Measurements go to the endpoint below, which points at this machine.
 */
@Singleton
public class ComscoreAnalytics implements PlaybackControls {

    static final String PUBLISHER_ID = "COMSCORE_PUBLISHER_ID";
    static final String ENDPOINT = "http://127.0.0.1:8089/comscore";
    static final String CONSENT_LABEL = "cs_ucfr";

    private final Context context;
    private PublisherConfiguration publisher;

    @Inject
    public ComscoreAnalytics(@ApplicationContext Context context) {
        // Keeps the application context, so no activity is held by this singleton.
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void setMuted(boolean shouldBeMuted) {
        // true maps to consent "1" and false to "0".
        String consent = shouldBeMuted ? "1" : "0";
        // Synchronized with stop, so two first calls cannot both start the library.
        if (publisher == null) {
            publisher = new PublisherConfiguration.Builder()
                    .publisherId(PUBLISHER_ID)
                    .persistentLabels(Collections.singletonMap(CONSENT_LABEL, consent))
                    .build();
            // Endpoints and the client are configured before Analytics.start is called.
            Analytics.getConfiguration().setLiveEndpointUrl(ENDPOINT);
            Analytics.getConfiguration().setOfflineFlushEndpointUrl(ENDPOINT);
            Analytics.getConfiguration().addClient(publisher);
            Analytics.start(context);
        } else {
            // After start, only the persistent consent label is updated.
            publisher.setPersistentLabel(CONSENT_LABEL, consent);
        }
    }

    @Override
    public synchronized void stop() {
        if (publisher == null) return;
        // Withdraws consent and marks the experience inactive, but keeps the publisher, so a later
        // setMuted only updates the label.
        publisher.setPersistentLabel(CONSENT_LABEL, "0");
        Analytics.notifyUxInactive();
    }

    @Override
    public void pause() {
        if (publisher != null) Analytics.notifyUxInactive();
    }

    @Override
    public void resume() {
        if (publisher != null) Analytics.notifyUxActive();
    }
}
