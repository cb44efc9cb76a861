/*
 * Connects the player's event emitter to an Open Measurement ad session for server-side inserted
 * ads. start() initializes the SDK on the main thread and subscribes onHandleEvent to each allowed
 * listen event. "startAd" builds an AdSession from the VAST ad plus the configured scripts,
 * creates its MediaEvents and AdEvents, starts it and signals loaded. Later player events go to
 * mediaEvents or adEvents only while those exist, and "endAd", a skip or stop() finishes the
 * session and clears all three fields, so null means no active session. Registered listeners hear
 * each forwarded AdEventType and each session start and stop.
 */
package com.brightcove.ssai.omid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import omsession.AdEvents;
import omsession.AdSession;
import omsession.AdSessionConfig;
import omsession.AdSessionContext;
import omsession.Partner;
import omsession.VerificationScript;

import com.brightcove.iabparser.vast.Ad;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.event.RegisteringEventEmitter;
import com.brightcove.player.playback.MediaPlayback;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.ad.TrackingType;
import com.iab.omid.library.brightcove.adsession.CreativeType;
import com.iab.omid.library.brightcove.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.brightcove.adsession.ImpressionType;
import com.iab.omid.library.brightcove.adsession.Owner;
import com.iab.omid.library.brightcove.adsession.media.InteractionType;
import com.iab.omid.library.brightcove.adsession.media.MediaEvents;
import com.iab.omid.library.brightcove.adsession.media.PlayerState;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An {@link OpenMeasurementTracker} to track SSAI video ads.
 * <p>
 * This component listens to ad events to track the ad sessions.
 * </p>
 */
@Emits(events = {
})
@ListensFor(events = {
        "adDataReady",
        "startAd",
        "endAd",
        "sendImpression",
        "sendTrackingBeacon",
        "skipAd",
        "adPaused",
        "adResumed",
        "bufferingStarted",
        "bufferingCompleted",
        "enterFullScreen",
        "exitFullScreen",
        "volumeChange"
})
@Instrumented
class SSAIOpenMeasurementTracker extends AbstractComponent implements OpenMeasurementTracker {

    // Notified after forwarded events and on tracking start and stop; as a set, adding the same
    // listener twice registers it once, and notification order is unspecified.
    private final Set<Listener> listeners = new HashSet<>();

    // Weak, so the tracker does not keep the view alive; getVideoView can return null once the
    // view is collected, and callers check for that.
    private final WeakReference<BaseVideoView> viewRef;
    private final String partnerName;
    private final String partnerVersion;
    // Application context, used to initialize the SDK and to read the OM JavaScript resource.
    private final Context context;

    // Holds the builder Config's own list, not a copy, so scripts added to that Config later are
    // also used by sessions created afterwards.
    private final List<VerificationScript> validationScripts;
    private final String referenceData;

    // Created lazily by getPartner and reused by every session of this tracker.
    private Partner partner;
    private String omidJS;
    // adSession, adEvents and mediaEvents are set together in startTrackingSession and cleared
    // together in stopTrackingSession.
    private AdEvents adEvents;
    private AdSession adSession;
    private MediaEvents mediaEvents;

    // Payload for beacon-derived events: the tracking type selects the full-screen state, and the
    // ad supplies the duration used for START.
    public static class MediaEventData {
        @Nullable
        TrackingType trackingType;
        @Nullable
        com.brightcove.ssai.ad.Ad<?> ad;

        public MediaEventData(@Nullable TrackingType trackingType, @Nullable com.brightcove.ssai.ad.Ad<?> ad) {
            this.trackingType = trackingType;
            this.ad = ad;
        }
    }

    // The Factory has already rejected a null name, version or view; subscribing to player events
    // waits until start().
    public SSAIOpenMeasurementTracker(Factory builder) {
        super(builder.videoView.getEventEmitter(), SSAIOpenMeasurementTracker.class);
        this.context = builder.videoView.getContext().getApplicationContext();
        this.viewRef = new WeakReference<>(builder.videoView);
        this.referenceData = builder.config.referenceData;
        this.validationScripts = builder.config.scripts;
        this.partnerVersion = builder.partnerVersion;
        this.partnerName = builder.partnerName;

        if (builder.listener != null) {
            listeners.add(builder.listener);
        }
    }

    // The view is registered on the new session before startTrackingSession calls start() on it.
    private AdSession createAdSession(Ad ad) {
        AdSession session = AdSession.create(createAdSessionConfig(), createAdSessionContext(ad));
        OmidUtils.registerAdView(getVideoView(), session);
        return session;
    }

    private AdSessionConfig createAdSessionConfig() {
        CreativeType creativeType = getCurrentCreativeType();
        // Audio-only playback gives an AUDIO creative with an AUDIBLE impression; any other state,
        // including no playback, gives VIDEO with VIEWABLE.
        ImpressionType impressionType = creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE;
        Owner impressionOwner = Owner.NATIVE;
        Owner videoEventsOwner = Owner.NATIVE;

        return AdSessionConfig.create(creativeType, impressionType, impressionOwner, videoEventsOwner, false);
    }

    private AdSessionContext createAdSessionContext(Ad ad) {
        // Scripts from the ad come first, then the configured scripts; this relies on the list
        // being mutable.
        List<VerificationScript> scripts = OmidUtils.createVerificationScripts(ad);

        scripts.addAll(validationScripts);
        return AdSessionContext.create(getPartner(), getOmidJs(), scripts, null, referenceData);
    }

    // The cast is unchecked: a wrong property type fails with ClassCastException where the result
    // is assigned, and a missing key gives null.
    private static <T> T get(Map<String, Object> properties, String key) {
        return (T) properties.get(key);
    }

    private CreativeType getCurrentCreativeType() {
        MediaPlayback<?> playback = getPlayback();
        return playback != null && playback.isPlayingAudioOnly() ? CreativeType.AUDIO : CreativeType.VIDEO;
    }

    // The resource is read at most once per tracker and cached for later sessions.
    private String getOmidJs() {
        if (omidJS == null) {
            omidJS = OmidUtils.getOmidJs(context);
        }
        return omidJS;
    }

    private Partner getPartner() {
        if (partner == null) {
            partner =  Partner.create(partnerName, partnerVersion);
        }
        return partner;
    }

    @Nullable
    private MediaPlayback<?> getPlayback() {
        BaseVideoView videoView = getVideoView();
        if (videoView == null) {
            return null;
        }
        return videoView.getPlayback();
    }

    private BaseVideoView getVideoView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void addFriendlyObstruction(View obstructionView, FriendlyObstructionPurpose purpose, String reason) {
        LogInstrumentation.d(TAG, "addFriendlyObstruction() called with: view = [" + obstructionView + "], purpose = [" + purpose + "], reason = [" + reason + "]");

        if (adSession != null) {
            adSession.addFriendlyObstruction(obstructionView, purpose, reason);
        }
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void initializeListeners() {
        // Assumes the emitter is a RegisteringEventEmitter and routes each of its allowed listen
        // events to the one dispatcher.
        RegisteringEventEmitter eventEmitter = (RegisteringEventEmitter) this.eventEmitter;
        for (String eventType : eventEmitter.getAllowedListenEvents()) {
            eventEmitter.on(eventType, this::onHandleEvent);
        }
    }

    private void invokeListenersForEvent(AdEventType event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }

    // Event types without a case here are ignored.
    private void onHandleEvent(Event event) {
        LogInstrumentation.d(TAG, "onHandleEvent() called with: event = [" + event + "]");
        switch (event.getType()) {
            case "sendImpression":
                sendImpression();
                break;
            case "volumeChange":
                // A volume event without a "volume" property is dropped.
                if (event.properties.containsKey("volume")) {
                    onVolumeChange((Float)event.getProperty("volume", Float.class));
                }
                break;
            case "sendTrackingBeacon":
                // A beacon without a tracking type is dropped later in onTrackingBeacon.
                TrackingType trackingType = get(event.properties, "vastTrackingType");
                com.brightcove.ssai.ad.Ad<?> ssaiAd = get(event.properties, "ssaiAd");

                onTrackingBeacon(trackingType, ssaiAd);
                break;
            case "adPaused":
                onHandleEvent(AdEventType.PAUSE);
                break;
            case "adResumed":
                onHandleEvent(AdEventType.RESUME);
                break;
            case "skipAd":
                onHandleEvent(AdEventType.SKIPPED);
                break;
            case "startAd":
                startTrackingSession(get(event.properties, "vastAd"));
                break;
            case "adDataReady":
                onStateReady();
                break;
            case "endAd":
                stopTrackingSession();
                break;
            case "bufferingStarted":
                onHandleEvent(AdEventType.BUFFER_START);
                break;
            case "bufferingCompleted":
                onHandleEvent(AdEventType.BUFFER_FINISH);
                break;
            case "enterFullScreen":
                // Full-screen changes are only reported while media events exist, that is, while
                // an ad session is active.
                if (mediaEvents != null) {
                    mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                    invokeListenersForEvent(AdEventType.PLAYER_STATE_CHANGE);
                }
                break;
            case "exitFullScreen":
                if (mediaEvents != null) {
                    mediaEvents.playerStateChange(PlayerState.NORMAL);
                    invokeListenersForEvent(AdEventType.PLAYER_STATE_CHANGE);
                }
                break;
        }
    }

    private void onHandleEvent(AdEventType event) {
        onHandleEvent(event, null);
    }

    // Every path here needs mediaEvents; without an active session the event is logged and
    // dropped, and listeners are not told.
    private void onHandleEvent(AdEventType event, MediaEventData data) {
        if (mediaEvents == null) {
            LogInstrumentation.w(TAG, "onHandleEvent: cannot handle " + event + " when mediaEvents is null");
            return;
        }
        switch (event) {
            case START:
                // If the view has been collected, nothing goes to the SDK but listeners still
                // receive START; if playback or the ad is missing, the method returns early and
                // listeners are not told.
                if (getVideoView() == null) {
                    break;
                }
                // data is never null for START: only onTrackingBeacon reaches this case, and it
                // always builds a MediaEventData.
                if (getVideoView().getPlayback() == null || data.ad == null) {
                    LogInstrumentation.w(TAG, "Player not ready in ad 'start' event.");
                    return;
                } else {
                    MediaPlayback playback = getVideoView().getPlayback();
                    float duration = data.ad.getDuration();
                    float volume = playback.getVolume();

                    mediaEvents.start(duration, volume);
                }
                break;
            case FIRST_QUARTILE:
                mediaEvents.h();
                break;
            case MIDPOINT:
                mediaEvents.i();
                break;
            case THIRD_QUARTILE:
                mediaEvents.o();
                break;
            case COMPLETE:
                mediaEvents.d();
                break;
            case PAUSE:
                mediaEvents.j();
                break;
            case RESUME:
                mediaEvents.l();
                break;
            case BUFFER_START:
                mediaEvents.c();
                break;
            case BUFFER_FINISH:
                mediaEvents.b();
                break;
            // On the main thread the session is finished at once, so listeners get
            // onStoppedTracking before SKIPPED; off it the cleanup is posted and the order can
            // reverse.
            case SKIPPED:
                mediaEvents.m();
                stopTrackingSession();
                break;
            // The volume is read from the playback, not from the event; with no playback nothing
            // is sent, but listeners are still told.
            case VOLUME_CHANGE:
                MediaPlayback<?> playback = getPlayback();
                if (playback != null) {
                    mediaEvents.volumeChange(playback.getVolume());
                }
                break;
            case PLAYER_STATE_CHANGE:
                // Only beacons reach this case, so data is non-null; other tracking types that map
                // here send nothing but still notify listeners.
                if (data.trackingType == TrackingType.FULLSCREEN) {
                    mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                } else if (data.trackingType == TrackingType.EXIT_FULLSCREEN) {
                    mediaEvents.playerStateChange(PlayerState.NORMAL);
                }
                break;
            case AD_USER_INTERACTION:
                mediaEvents.adUserInteraction(InteractionType.CLICK);
                break;
        }

        // Reached by every case that breaks rather than returns.
        invokeListenersForEvent(event);
    }

    // Data readiness is only logged; sessions begin on "startAd".
    private void onStateReady() {
        LogInstrumentation.d(TAG, "onStateReady() called");
    }

    private void onTrackingBeacon(TrackingType trackingType, com.brightcove.ssai.ad.Ad<?> ad) {
        if (trackingType != null) {
            MediaEventData data = new MediaEventData(trackingType, ad);
            // A tracking type with no AdEventType counterpart produces no event.
            AdEventType adEventType = AdEventType.of(trackingType);

            if (adEventType != null) {
                onHandleEvent(adEventType, data);
            }
        }
    }

    // Runs the work inline on the main thread; from any other thread it is posted and runs later.
    private static void onUI(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    private void onVolumeChange(float volume) {
        LogInstrumentation.d(TAG, "onVolumeChange() called with: volume = [" + volume + "]");

        if (mediaEvents != null) {
            mediaEvents.volumeChange(volume);
            invokeListenersForEvent(AdEventType.VOLUME_CHANGE);
        }
    }

    // An impression is sent, and IMPRESSION reported to listeners, only while a session is active.
    private void sendImpression() {
        LogInstrumentation.d(TAG, "sendImpression() called");
        if (adEvents != null) {
            adEvents.impressionOccurred();
            invokeListenersForEvent(AdEventType.IMPRESSION);
        } else {
            LogInstrumentation.w(TAG, "Cannot send impression occurred event when adEvents is null");
        }
    }

    // Any exception while creating or starting is logged and swallowed, and fields assigned before
    // the failing step keep their new values; the finally block still calls onStartTracking, even
    // after a failure.
    private void startTrackingSession(Ad ad) {
        LogInstrumentation.d(TAG, "startTrackingSession() called with: ad = [" + ad + "]");

        try {
            adSession = createAdSession(ad);

            mediaEvents = MediaEvents.createMediaEvents(adSession);
            adEvents = AdEvents.create(adSession);

            // The session is started before loaded is signaled on its AdEvents.
            adSession.start();
            adEvents.loaded();
            invokeListenersForEvent(AdEventType.LOADED);
        } catch (Exception e) {
            LogInstrumentation.e(TAG, "Error occurred while starting the tracking session", e);
        } finally {
            for (Listener listener: listeners) {
                listener.onStartTracking();
            }
        }
    }

    private void stopTrackingSession() {
        LogInstrumentation.d(TAG, "stopTrackingSession() called");
        // Off the main thread this cleanup is deferred, so the session fields stay set until the
        // posted runnable runs; listeners get onStoppedTracking even when no session existed.
        onUI(() -> {
            if (adSession != null) {
                // mediaEvents and adEvents belong to the finished session, so they are cleared too.
                adSession.finish();
                adSession = null;
                mediaEvents = null;
                adEvents = null;
            }
            for (Listener listener: listeners) {
                listener.onStoppedTracking();
            }
        });
    }

    @Override
    public void start() {
        LogInstrumentation.d(TAG, "start() called");
        // Initialization may be posted to the main thread, while the event subscriptions are made
        // right away.
        OpenMeasurementTracker.initialize(context);
        initializeListeners();
    }

    @Override
    public void stop() {
        LogInstrumentation.d(TAG, "stop() called");
        // The session cleanup may be posted, so it can run after the tracker has detached from the
        // emitter.
        stopTrackingSession();
        eventEmitter.off();
    }
}
