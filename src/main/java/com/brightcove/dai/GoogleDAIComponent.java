package com.brightcove.dai;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.brightcove.dai.live.LiveVideoOrchestrator;
import com.brightcove.dai.seek.SeekManager;
import com.brightcove.dai.timeline.Timeline;
import com.brightcove.dai.timeline.TimelineManager;
import com.brightcove.dai.timeline.ticker.Ticker;
import com.brightcove.dai.timeline.ticker.TickerFactory;
import com.brightcove.dai.ui.AdOverlayConfig;
import com.brightcove.dai.ui.UIManager;
import com.brightcove.dai.utils.DAIUtils;
import com.brightcove.ima.AdDisplayContainerFactory;
import com.brightcove.ima.BaseIMAComponent;
import com.brightcove.ima.DefaultAdDisplayContainerFactory;
import com.brightcove.ima.GoogleIMAVideoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.Objects;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Define a Brightcove component that integrates the Google IMA SDK to play DAI stream ads.
 * <p>
 * The primary responsibilities of this plugin are:
 * <ul>
 *  <li>Register a cue point listener to intercept cue points
 *  related to DAI.</li>
 * </ul>
 * </p>
 */
@Instrumented
public class GoogleDAIComponent extends BaseIMAComponent {

    /**
     *  The {@link GoogleDAIComponent.Listener} interface define events related to the DAI lifecycle.
     *
     *  <p>
     *      Clients can subscribe for {@link #onContentComplete()} and {@link #onStreamReady(Video)}
     *      to get the following information:
     *      <ul>
     *          <li>Received when the playback for the content has completed.</li>
     *          <li>Received when a stream is ready to be played</li>
     *      </ul>
     *  </p>
     */
    public interface Listener {

        /**
         * Method is called in response to {@link GoogleDAIVideoStreamPlayer.Listener#onContentComplete()}
         * when the content has completed playback.
         */
        default void onContentComplete() {
        }

        /**
         *  Method is called in response to {@link GoogleDAIVideoStreamPlayer.Listener#onGetVideoStream(Video)}
         *  when a stream is complete, and ready to play.
         *
         * @param video The {@link Video} which was modified by Google IMA to be compatible with the
         *               current stream.
         */
        default void onStreamReady(Video video) {
        }
    }

    /**
     * A Builder class to enable setting up a GoogleDAIComponent instance with the default types
     * of required and optional support objects.
     */
    @Instrumented
    public static class Builder {

        @NonNull
        private final BaseVideoView baseVideoView;

        @NonNull
        private final EventEmitter eventEmitter;

        @NonNull
        private ImaSdkSettings imaSdkSettings;

        @NonNull
        private AdsRenderingSettings adsRenderingSettings;

        @NonNull
        private AdDisplayContainerFactory adDisplayContainerFactory;

        private Map<String, String> adTagParameters;

        public Builder(@NonNull final BaseVideoView baseVideoView, @NonNull final EventEmitter eventEmitter) {
            this.baseVideoView = baseVideoView;
            this.eventEmitter = eventEmitter;
            // Stock objects we need
            ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
            // Created fresh from the SDK factory. Setters called later modify these objects until
            // they are replaced.
            imaSdkSettings = sdkFactory.createImaSdkSettings();
            adsRenderingSettings = sdkFactory.createAdsRenderingSettings();
            // Set the default types if none have been specified.
            if (adsRenderingSettings.getMimeTypes() == null) {
                adsRenderingSettings.setMimeTypes(getSupportedProgressiveMimeTypes());
            }
            adDisplayContainerFactory = new DefaultAdDisplayContainerFactory(baseVideoView);
        }

        /**
         * Factory method to create GoogleDAIComponent
         *
         * @return the GoogleDAIComponent which is constructed from the required and optional parameters
         */
        public GoogleDAIComponent build() {
            return new GoogleDAIComponent(this);
        }

        /**
         * Set the custom ad tag parameters.
         *
         * @param adTagParameters user-supplied ad tag parameters to be sent along with DAI stream requests.
         * @return the Builder
         */
        public Builder setAdTagParameters(@Nullable Map<String, String> adTagParameters) {
            // A null map is ignored and keeps any earlier value. The map is stored as given, not
            // copied.
            if (adTagParameters != null) {
                this.adTagParameters = adTagParameters;
            }
            return this;
        }

        /**
         * Provide a user-supplied {@link AdsRenderingSettings} for use in the DAI SDK.
         *
         * @param adsRenderingSettings a fully-configured AdsRenderingSettings object.
         * @return the Builder
         */
        public Builder setAdsRenderingSettings(@Nullable final AdsRenderingSettings adsRenderingSettings) {
            // Null is ignored. The supplied settings are replaced wholesale, which drops any
            // timeout or MIME types set earlier on the previous object.
            if (adsRenderingSettings != null) {
                // Validate any mime types the user supplies.
                adsRenderingSettings.setMimeTypes(validateMimeTypes(adsRenderingSettings.getMimeTypes()));
                this.adsRenderingSettings = adsRenderingSettings;
            }

            return this;
        }

        /**
         * Set the debug mode on the IMA SDK {@link ImaSdkSettings}.
         *
         * @param debugMode {@code true} if the DAI SDK is to be run in debug mode, {@code false} otherwise.
         * @return the Builder
         */
        public Builder setDebugMode(boolean debugMode) {
            // Applies to the current ImaSdkSettings. A later setImaSdkSettings() call replaces
            // that object and loses this flag.
            imaSdkSettings.setDebugMode(debugMode);
            return this;
        }

        /**
         * Specify a {@link ImaSdkSettings} object separately from other settings that apply to
         * the DAI SDK.
         *
         * @param imaSdkSettings a fully-configured ImaSdkSettings object.
         * @return the Builder
         */
        public Builder setImaSdkSettings(@Nullable final ImaSdkSettings imaSdkSettings) {
            if (imaSdkSettings != null) {
                // Replacing the settings discards any debug mode set earlier. The player type and
                // version are filled in later if blank.
                this.imaSdkSettings = imaSdkSettings;
            }

            return this;
        }

        /**
         * Set the loadVideoTimeout on the {@link AdsRenderingSettings}.
         *
         * @param loadVideoTimeoutMillis The timeout value, in milliseconds.
         * @return the Builder
         */
        public Builder setLoadVideoTimeout(int loadVideoTimeoutMillis) {
            // Applies to the current AdsRenderingSettings. Call this after
            // setAdsRenderingSettings(), or the timeout is lost.
            this.adsRenderingSettings.setLoadVideoTimeout(loadVideoTimeoutMillis);
            return this;
        }

        /**
         * Set the MIME types on the {@link AdsRenderingSettings}. Unsupported MIME types are
         * filtered out by {@link #validateMimeTypes(List)}.
         *
         * @param mimeTypes a list of Mime types to set
         * @return the Builder
         */
        public Builder setMimeTypes(@Nullable final List<String> mimeTypes) {
            // Null is ignored and leaves the current types unchanged.
            if (mimeTypes != null) {
                // Instead of just setting the MIME types, we have to account for the
                // fact that some MIME types can be unsupported.
                final List<String> validatedMimeTypes = validateMimeTypes(mimeTypes);
                adsRenderingSettings.setMimeTypes(validatedMimeTypes);
            }

            return this;
        }

        /**
         * Supply a custom factory for DAI objects used to communicate with the  DAI SDK.
         *
         * @param adDisplayContainerFactory The factory
         * @return the Builder
         */
        public Builder setStreamDisplayContainerFactory(@Nullable AdDisplayContainerFactory adDisplayContainerFactory) {
            if (adDisplayContainerFactory != null) {
                this.adDisplayContainerFactory = adDisplayContainerFactory;
            }
            return this;
        }

        /**
         * Generates a list of MIME type that are checked with the ones that are supported
         *
         * @param mimeTypes mimetypes to check if they are supported
         * @return a list of supported MIME types
         */
        public List<String> validateMimeTypes(List<String> mimeTypes) {
            // Unsupported types are dropped with a log entry. When none survive, including for an
            // empty input list, the progressive defaults are used instead. A null input yields a
            // copy of the progressive defaults.
            List<String> returnList = new ArrayList<String>();
            List<String> supportedMimeTypes = getSupportedMimeTypes();

            if (mimeTypes != null) {
                for (String mimeType : mimeTypes) {
                    if (supportedMimeTypes.contains(mimeType)) {
                        returnList.add(mimeType);
                    } else {
                        LogInstrumentation.e(TAG, "Found an unsupported ad content type: "
                                + mimeType + ": this content type is not playable on this platform");
                    }
                }

                if (returnList.isEmpty()) {
                    LogInstrumentation.w(TAG, "User-supplied list of content types was empty or " +
                            "unusable. The IMA plugin will try to use an internal list of supported " +
                            "progressive content types: " + getSupportedProgressiveMimeTypes());
                    returnList.addAll(getSupportedProgressiveMimeTypes());
                }
            } else {
                returnList = new ArrayList<String>(getSupportedProgressiveMimeTypes());
            }

            return returnList;
        }

        static AdDisplayContainerFactory getAdDisplayContainerFactory(Builder builder) {
            return builder.adDisplayContainerFactory;
        }

        /**
         * Returns the raw map, which is null when no parameters were set.
         */
        static Map getAdTagParameters(Builder builder) {
            return builder.adTagParameters;
        }

        static AdsRenderingSettings getAdsRenderingSettings(Builder builder) {
            return builder.adsRenderingSettings;
        }

        static BaseVideoView getBaseVideoView(Builder builder) {
            return builder.baseVideoView;
        }

        static EventEmitter getEventEmitter(Builder builder) {
            return builder.eventEmitter;
        }

        static ImaSdkSettings getImaSdkSettings(Builder builder) {
            return builder.imaSdkSettings;
        }
    }

    /**
     * Class that listens for cue_point intercepts, and mark them as consumed with preventDefault(),
     * if necessary.
     */
    @Instrumented
    public class OnCuePointListener implements EventListener {

        @Override
        public void processEvent(Event event) {
            long startTime = event.getLongProperty("startTime");
            long endTime = event.getLongProperty("endTime");

            // Use accurate properties if they are present.
            if (event.getProperties().containsKey("startTimeLong") &&
                    event.getProperties().containsKey("endTimeLong")) {
                startTime = event.getLongProperty("startTimeLong");
                endTime = event.getLongProperty("endTimeLong");
            }

            CuePoint cuePoint = event.getProperty("cue_point", CuePoint.class);
            // A missing cue point is passed on to isPreRoll() as position -1.
            long  cuePointPosition = (cuePoint == null) ? -1 : cuePoint.getPositionLong();
            // Cue points are intercepted only for VOD, or for a live pre-roll, and only when start
            // does not exceed end. preventDefault() stops the player from handling the cue point
            // itself. The "original" event is kept so that willResumeContent() or onAdError() can
            // replay it later.
            if ((!isLive() || isPreRoll(cuePointPosition)) && startTime <= endTime) {
                originalEvent = (Event) event.properties.get("original");
                LogInstrumentation.v(TAG, "original event: " + String.valueOf(originalEvent));
                event.preventDefault();
                cuePoints = (ArrayList<CuePoint>) event.properties.get("cue_points");
            }
        }
    }

    @Instrumented
    public class OnCompletedListener implements EventListener {

        @Override
        public void processEvent(Event event) {
            LogInstrumentation.d(TAG, "processEvent: isPresentingAd = " + isPresentingAd
                    + ", adsManagerState = " + adsManagerState +
                    ", properties: " + event.getProperties());

            videoHasCompleted = true;

            // With a post-roll present, the completed event is kept and marked "skipCuePoints".
            // When willResumeContent() replays it after the post-roll, this branch is skipped and
            // the post-roll is not handled again.
            if (streamManager != null &&
                    !event.properties.containsKey("skipCuePoints")) {
                if (isPostRollPresentInCuePoints()) {
                    originalEvent = event;
                    originalEvent.properties.put("skipCuePoints", Boolean.TRUE);
                    LogInstrumentation.d(TAG, "processEvent: original event: " + originalEvent.getProperties());
                }
            }

            if (googleIMAVideoAdPlayer != null) {
                googleIMAVideoAdPlayer.onContentComplete();
            }
        }
    }

    /**
     * Listens for play events. Initializes the stream manager state when it has been loaded, or
     * replays the play event once a pending stream request has loaded or failed.
     */
    @Instrumented
    public class OnPlayListener implements EventListener {

        private final String TAG = OnPlayListener.class.getSimpleName();

        @Override
        public void processEvent(Event event) {

            LogInstrumentation.d(TAG, "processEvent: isPresentingAd = " + isPresentingAd + ", adsManagerState = " +
                    adsManagerState + ", properties: " + event.getProperties());

            // The first play without "skipCuePoints" after a load moves LOADED to INITIALIZED.
            // While a stream request is LOADING, the play is re-emitted with the same properties
            // once "adsManagerLoaded" or "didFailToPlayAd" arrives.
            if (streamManager != null &&
                    adsManagerState == AdsManagerState.LOADED &&
                    !event.properties.containsKey("skipCuePoints")) {
                adsManagerState = AdsManagerState.INITIALIZED;
            } else if (adsManagerState == AdsManagerState.LOADING) {
                // There is an IMA AdsManager in the process of being created.
                // The "play" event will be  emitted after the "adsManagerLoaded" event.
                eventEmitter.once("adsManagerLoaded", emittedEvent -> {
                        eventEmitter.emit(event.getType(), event.properties);
                });
                eventEmitter.once("didFailToPlayAd", emittedEvent -> {
                    eventEmitter.emit(event.getType(), event.properties);
                });
            }

            // Every play becomes the event to replay on resume, and it clears the completed flag.
            // A later "completed" event can overwrite it.
            originalEvent = event;
            videoHasCompleted = false;
        }
    }

    /**
     * Executed if there is a request for an VOD.
     */
    private static final int VOD_REQUEST = 1;

    /**
     * Executed if there is a request for an LIVE.
     */
    private static final int LIVESTREAM_REQUEST = 2;

    /**
     * The TIME_NOT_READY Long constant is returned if the timeline is not yet ready for seek or restore operations
     */
    final static long TIME_NOT_READY = -1;

    // Reference to the current ad for skipping and error events
    private Ad ad = null;
    // Stream position at which the current ad was loaded
    private long currentAdStartPosition = TIME_NOT_READY;
    // DAI Callbacks list
    private final List<Listener> daiCallbacksList = new ArrayList<>();
    private TimelineManager timelineManager;
    private LiveVideoOrchestrator liveOrchestrator;
    private UIManager uiManager;
    private SeekManager seekManager;
    private final Ticker ticker;
    /**
     * 0 means no stream has been requested yet. onGetVideoStream() treats every value other than
     * VOD_REQUEST, including 0, as live.
     */
    private int streamRequestType = 0;
    private Video fallbackVideo;
    private final Map<String, String> adTagParameters;

    // Instance of the listener to handle DAI stream callbacks
    private final GoogleDAIVideoStreamPlayer.Listener streamAdsListener =
            new GoogleDAIVideoStreamPlayer.Listener() {
        @Override
        public void onUserTextReceived(String s) {
            LogInstrumentation.d(TAG, "onUserTextReceived");
        }

        @Override
        public void onContentComplete() {
            LogInstrumentation.d(TAG, "onContentComplete");

            for (Listener callback : daiCallbacksList){
                callback.onContentComplete();
            }
        }

        @Override
        public void onVolumeChanged(int percentage) {
            LogInstrumentation.d(TAG, "onVolumeChanged");
        }

        @Override
        public void onGetVideoStream(Video video) {
            LogInstrumentation.d(TAG, "onGetVideoStream");

            // Stores the IMA-adjusted video, which is later sent in "adsManagerLoaded".
            GoogleDAIComponent.this.video = video;
            if (streamRequestType == VOD_REQUEST) {
                timelineManager = new TimelineManager(baseVideoView, streamManager, video, Timeline.Type.STATIC);
            } else {
                timelineManager = new TimelineManager(baseVideoView, streamManager, video, Timeline.Type.DYNAMIC);
                // The previous orchestrator is reset before it is replaced, so it is not left
                // running alongside the new one for the new timeline.
                if (getLiveOrchestrator() != null) {
                    getLiveOrchestrator().reset();
                }
                liveOrchestrator = new LiveVideoOrchestrator(baseVideoView, timelineManager.getTimeline());
            }

            uiManager = new UIManager(baseVideoView, timelineManager);
            // Each received stream registers its new TimelineManager with the same ticker.
            ticker.registerObserver(timelineManager);
            seekManager = new SeekManager(baseVideoView.getEventEmitter(), timelineManager);
            seekManager.addSeekListener(timelineManager.getSeekListener());

            uiManager.onAdOverlayConfigChanged(new AdOverlayConfig.Builder()
                    .setRemainingAdBreakDurationEnabled(true)
                    .setNumberOfRemainingAdsEnabled(true)
                    .setRemainingAdDurationEnabled(true)
                    .build());

            // Pass the video to the listener
            if (!daiCallbacksList.isEmpty()) {
                // Callbacks are notified in registration order.
                for (Listener callback : daiCallbacksList) {
                    callback.onStreamReady(video);
                }
            }
        }
    };


    /**
     * Creates the DAI component from the given {@link Builder}.
     *
     * @param builder the {@link Builder} instance
     */
    private GoogleDAIComponent(Builder builder) {
        // The super constructor runs first, so every field copied from the builder is set before
        // init() uses them.
        super(Builder.getEventEmitter(builder));

        // Use our class name for logging.
        TAG = GoogleDAIComponent.class.getSimpleName();

        // Grab everything we need from the builder (including user overrides if they have been set).
        baseVideoView = Builder.getBaseVideoView(builder);
        adDisplayContainerFactory = Builder.getAdDisplayContainerFactory(builder);
        sdkSettings = Builder.getImaSdkSettings(builder);
        adsRenderingSettings = Builder.getAdsRenderingSettings(builder);
        this.adTagParameters = Builder.getAdTagParameters(builder);
        // init() needs sdkSettings, baseVideoView and adDisplayContainerFactory, so it must follow
        // the assignments above. The ticker is created afterwards.
        init();
        ticker = TickerFactory.createTicker(baseVideoView);
        TickerEventHandler tickerEventHandler = new TickerEventHandler(Builder.getEventEmitter(builder), ticker);
        ticker.registerObserver(tickerEventHandler.getTickerEventObserver());
    }

    /**
     * If playerType or playerVersion are not set will set a default value
     */
    private void checkPlayerTypeAndVersion(final ImaSdkSettings settings) {
        // Fails fast on null settings instead of failing on the calls below.
        Objects.requireNonNull(settings, "settings must not be null");

        String playerType = settings.getPlayerType();
        // A missing or whitespace-only player type or version is replaced from string resources.
        // Values already set are kept.
        if (playerType == null || playerType.trim().isEmpty()) {
            playerType = baseVideoView.getContext().getString(R.string.dai_player_type);
            settings.setPlayerType(playerType);
        }

        String playerVersion = settings.getPlayerVersion();
        if (playerVersion == null || playerVersion.trim().isEmpty()) {
            playerVersion = baseVideoView.getContext().getString(R.string.dai_player_version);
            settings.setPlayerVersion(playerVersion);
        }
    }

    /**
     * Converts the Google cue points into Brightcove Cue Points
     */
    private ArrayList<CuePoint> convertGoogleCuePointsIntoBrightcoveCuePoints() {
        return DAIUtils.convertGoogleCuePointsIntoBrightcoveCuePoints(streamManager.getCuePoints(), duration);
    }

    private void emitAdPlaybackError(AdErrorEvent event) {
        Map<String, Object> properties = new HashMap<>();
        if (ad != null) {
            properties.put("adId", ad.getAdId());
            properties.put("adTitle", ad.getTitle());
        }

        properties.put("error", event.getError());
        eventEmitter.emit("didFailToPlayAd", properties);
        eventEmitter.emit("adError", properties);
    }

    private void emitCuePoints() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("cue_points", cuePoints);
        eventEmitter.emit("setCuePoints", properties);
    }

    private Map<String, String> generateTagParameters() {
        Map<String, String> tagParameters = new HashMap<>();

        // Only the presence of these keys matters: "npa", "tfua", "rdp" and "ltd" are always sent
        // as "1", whatever value was supplied. "us_privacy" is sent verbatim only when it is
        // valid, and other keys are dropped. For example, {"npa":"0","foo":"x"} becomes
        // {"npa":"1"}. adTagParameters must be non-null; both request methods check this first.
        if (adTagParameters.containsKey("npa")) {
            tagParameters.put("npa", "1");
        }
        if (adTagParameters.containsKey("tfua")) {
            tagParameters.put("tfua", "1");
        }
        if (adTagParameters.containsKey("rdp")) {
            tagParameters.put("rdp", "1");
        }
        if (adTagParameters.containsKey("us_privacy")) {
            if(isValidIABSignal(adTagParameters.get("us_privacy"))){
                tagParameters.put("us_privacy", adTagParameters.get("us_privacy"));
            } else {
                LogInstrumentation.e(TAG, "The format for RDP IAB Signal parameter is not valid. Please make sure the format is according to the US Privacy String Format https://github.com/InteractiveAdvertisingBureau/USPrivacy/blob/master/CCPA/US%20Privacy%20String.md#us-privacy-string-format");
            }
        }
        if (adTagParameters.containsKey("ltd")) {
            tagParameters.put("ltd", "1");
        }

        return tagParameters;
    }

    /**
     * Handle all incoming cue points once the video duration is known.
     */
    private void handleCuePoints() {
        // Converting cue points needs the stream duration, so the work waits for the next
        // "videoDurationChanged" event and runs only once per CUEPOINTS_CHANGED.
        addOnceListener("videoDurationChanged", event -> {
            duration = event.getLongProperty("durationLong");
            cuePoints = convertGoogleCuePointsIntoBrightcoveCuePoints();
            timelineManager.setCuePoints(cuePoints);
            emitCuePoints();
        });
    }

    private void init() {
        checkPlayerTypeAndVersion(sdkSettings);
        addListener("cuePoint", new OnCuePointListener());
        addListener("completed", new OnCompletedListener());
        addListener("play", new OnPlayListener());
        // Register this plugin
        final Map<String, Object> properties = new HashMap<>();
        properties.put("pluginName", "dai");
        eventEmitter.emit("registerPlugin", properties);
        // Replace the BaseAdVideoPlayer with a valid GoogleDAIVideoStreamPlayer
        googleIMAVideoAdPlayer = GoogleDAIVideoStreamPlayer.create(baseVideoView, streamAdsListener);
        // The cast relies on the player just created being a GoogleDAIVideoStreamPlayer.
        streamDisplayContainer = adDisplayContainerFactory.createStreamDisplayContainer((GoogleDAIVideoStreamPlayer) googleIMAVideoAdPlayer);
        adsLoader = sdkFactory.createAdsLoader(baseVideoView.getContext(), sdkSettings, streamDisplayContainer);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);
    }

    private boolean isPostRollPresentInCuePoints() {
        // Uses the current duration field, which is set by handleCuePoints().
        ArrayList<CuePoint> bcCuePoints = convertGoogleCuePointsIntoBrightcoveCuePoints();
        for (CuePoint cuePoint : bcCuePoints) {
            if (cuePoint.getPositionType() == CuePoint.PositionType.AFTER) {
                return true;
            }
        }
        return false;
    }

    private boolean isValidIABSignal(String signal){
        // eg: 1YNN, 1---, 1YY-, 1NYN, 1NY-, 1NNN, 1NN-, 1Y--, 1YYY
        String pattern = "^\\d[Y|N|\\-]{3}$";
        return Pattern.compile(pattern).matcher(signal).matches();
    }

    private LiveVideoOrchestrator getLiveOrchestrator() {
        return liveOrchestrator;
    }

    private void shouldRestoreAfterSeeking() {
        // The controller is re-enabled and shown before the position is restored.
        if (baseVideoView.getBrightcoveMediaController() != null) {
            baseVideoView.getBrightcoveMediaController().setShowControllerEnable(true);
            baseVideoView.getBrightcoveMediaController().show();
        }
        long restoredPosition = timelineManager.shouldRestorePositionAfterSeeking();
        // A seek happens only for positive positions. Zero or negative values, including
        // TIME_NOT_READY, resume in place.
        if (restoredPosition > 0) {
            baseVideoView.seekTo(restoredPosition);
            willResumeContent();
        } else {
            willResumeContent();
        }
    }

    @VisibleForTesting
    public void setTimelineManager(TimelineManager timelineManager) {
        this.timelineManager = timelineManager;
    }

    /**
     * Stops any playing ad and resumes content playback.
     */
    private void willResumeContent() {
        LogInstrumentation.d(TAG, "willResumeContent: isPresentingAd = " + isPresentingAd + ", adsManagerState = " + adsManagerState);

        if (googleIMAVideoAdPlayer != null) {
            if (isPlayingAd()) {
                ((GoogleIMAVideoAdPlayer) googleIMAVideoAdPlayer).stopAd(((GoogleIMAVideoAdPlayer) googleIMAVideoAdPlayer).getCurrentAdMediaInfo());
            }
        }
        // Cleared even when no player exists, so later logic treats content as showing.
        isPresentingAd = false;

        Map<String, Object> willResumeContentProperties = new HashMap<>();


        // Without an intercepted event, resume with a play event that skips cue points.
        if (originalEvent == null && !videoHasCompleted) {
            originalEvent = new Event("play");
            originalEvent.properties.put("skipCuePoints",Boolean.TRUE);
            LogInstrumentation.d(TAG, "willResumeContent originalEvent properties: " + originalEvent.getProperties());
        }

        willResumeContentProperties.put("original", originalEvent);

        // Restore the MediaController to the normal state before emitting the WillResumeContentEvent
        BrightcoveMediaController mediaController = baseVideoView.getBrightcoveMediaController();
        if (mediaController != null) {
            mediaController.setShowControllerEnable(true);
        }

        eventEmitter.emit("willResumeContent", willResumeContentProperties);
        eventEmitter.emit("showSeekControls");

        // Live content jumps back to the live edge after resuming.
        if (isLive()) {
            baseVideoView.seekToLive();
        }

        // Cleared so the same event is never replayed by a later resume.
        originalEvent = null;
    }

    // Public APIs
    /**
     * Add a Listener that will receive DAI callback.
     *
     * @param callback (nullable)The {@link Listener} to add.
     */
    public void addCallback(Listener callback) {
        if (callback != null) {
            // Duplicates are allowed, so a callback added twice is notified twice.
            daiCallbacksList.add(callback);
        }
    }

    /**
     * Retrieve the current {@link Ad} or if none is currently playing {@code null}.
     * @return The current {@link Ad}.
     */
    public Ad getCurrentAd() {
        return ad;
    }

    @Nullable
    public StreamDisplayContainer getStreamDisplayContainer() {
        return streamDisplayContainer;
    }

    @Nullable
    public GoogleDAIVideoStreamPlayer getVideoAdPlayer() {
        return (GoogleDAIVideoStreamPlayer) googleIMAVideoAdPlayer;
    }

    /**
     * Event received when error occur while playing ads.
     *
     * @param adErrorEvent The received error
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        LogInstrumentation.d(TAG, "onAdError event:" + adErrorEvent.getError());
        // The fallback video is added before the error events, so listeners of "error" already see
        // it queued.
        if (fallbackVideo != null) {
           baseVideoView.add(fallbackVideo);
        }
        adsManagerState = AdsManagerState.DESTROYED;
        Map<String, Object> properties = new HashMap<>();
        if (ad != null) {
            properties.put("adId", ad.getAdId());
            properties.put("adTitle", ad.getTitle());
        }
        properties.put("error", adErrorEvent.getError());
        eventEmitter.emit("error", properties);
        // The SDK error goes out as "error". A separate PLAY-type error then goes out as
        // "didFailToPlayAd" and "adError".
        emitAdPlaybackError(getAdErrorEvent(AdError.AdErrorType.PLAY, "Error playing ad(s)"));

        // When no ad is showing and an event was intercepted, only that event is replayed and
        // content resumption is skipped. Otherwise, content is resumed only without ad rules and
        // only when the view is not already playing.
        if (!isPresentingAd && originalEvent != null) {
            // Replay the event that was intercepted.
            eventEmitter.emit(originalEvent.getType(), originalEvent.properties);
            originalEvent = null;
            return;
        }

        // Resume the content if it is not already playing.
        if (!useAdRules && !baseVideoView.isPlaying()) {
                willResumeContent();
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        LogInstrumentation.d(TAG, "onAdEvent: " + event);
        switch (event.getType()) {
            case CUEPOINTS_CHANGED:
                handleCuePoints();
                break;
            case LOADED:
                LogInstrumentation.d(TAG, "LOADED");
                ad = event.getAd();
                // Records where the ad was loaded so that skipCurrentAd() can seek past it.
                currentAdStartPosition = baseVideoView.getCurrentPositionLong();
                break;
            case STARTED:
                LogInstrumentation.d(TAG, "STARTED");
                // The ad is placed on the timeline at the current stream position, not the content
                // position.
                com.brightcove.dai.ad.Ad brightcoveAd = DAIUtils.convertGoogleAdIntoBrightcoveAd(event.getAd(), timelineManager.getCurrentStreamPosition());
                LogInstrumentation.d(TAG, "New ads position: " + timelineManager.getCurrentStreamPosition());
                timelineManager.addAd(brightcoveAd);
                timelineManager.setCurrentAdPlaying(brightcoveAd);
                if (streamManager != null) {
                    adsManagerState = AdsManagerState.STARTED;
                }
                eventEmitter.emit("adStarted", getAdEventProperties(event));
                break;
            case COMPLETED:
                LogInstrumentation.d(TAG, "COMPLETED");
                eventEmitter.emit("adCompleted", getAdEventProperties(event));
                break;
            case PAUSED:
                LogInstrumentation.d(TAG, "PAUSED");
                eventEmitter.emit("adPaused", getAdEventProperties(event));
                break;
            case RESUMED:
                LogInstrumentation.d(TAG, "RESUMED");
                eventEmitter.emit("adResumed", getAdEventProperties(event));
                break;
            case ALL_ADS_COMPLETED:
                LogInstrumentation.d(TAG, "ALL_ADS_COMPLETED");
                // The stream manager is destroyed before the ad player is released. Later pause
                // and resume calls then do nothing, because the state is DESTROYED.
                if (streamManager != null) {
                    streamManager.destroy();
                    adsManagerState = AdsManagerState.DESTROYED;
                }
                // Have the ad player release its internal objects.
                releaseAdPlayer();
                break;
            case LOG:
                LogInstrumentation.d(TAG, "LOG");
                // Get the error code
                Map<String, String> adData = event.getAdData();

                if (adData != null && adData.containsKey("errorCode")) {
                    String errorCode = adData.get("errorCode");
                    ad = event.getAd();
                    if (errorCode != null) {
                        // Error codes "402" and "403" are reported as LOAD errors. Any other code
                        // is reported as a PLAY error.
                        AdErrorEvent ade = (!errorCode.equals("402") && !errorCode.equals("403")) ? getAdErrorEvent(AdError.AdErrorType.PLAY, errorCode) : getAdErrorEvent(AdError.AdErrorType.LOAD, errorCode);
                        emitAdPlaybackError(ade);
                    }
                    // Replays the intercepted event after a logged ad error, so content does not
                    // stay blocked on a consumed cue point or play.
                    if (originalEvent != null) {
                        // Replay the event that was intercepted.
                        eventEmitter.emit(originalEvent.getType(), originalEvent.properties);
                        originalEvent = null;
                    }
                }
                break;
            case AD_BREAK_FETCH_ERROR:
                LogInstrumentation.d(TAG, "AD_BREAK_FETCH_ERROR");
                ad = event.getAd();
                AdErrorEvent ae = getAdErrorEvent(AdError.AdErrorType.PLAY, "Error playing ad " + event.getAd());
                emitAdPlaybackError(ae);
                break;
            case AD_BREAK_STARTED:
                LogInstrumentation.d(TAG, "AD_BREAK_STARTED");
                isPresentingAd = true;
                timelineManager.setAdIsPlaying(true);
                eventEmitter.emit("adBreakStarted");
                break;
            case AD_BREAK_ENDED:
                LogInstrumentation.d(TAG, "AD_BREAK_ENDED");
                isPresentingAd = false;
                timelineManager.setAdIsPlaying(false);
                timelineManager.setCurrentAdPlaying(null);
                eventEmitter.emit("adBreakCompleted");
                // After the break, the controller is re-enabled and the timeline may seek back to
                // a position held during the ad.
                shouldRestoreAfterSeeking();
                break;
            default:
                LogInstrumentation.d(TAG, String.format("Event: %s\n ad:%s\n", event.getType(), event.getAd()));
        }
    }

    /**
     * Event received when DAI stream is ready to be played.
     *
     * @param adsManagerLoadedEvent The event received when all config for a live stream is loaded.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // The state is DESTROYED while the stream manager is being wired, and becomes LOADED only
        // after init(). "adsManagerLoaded" is emitted after that, so its listeners see the new
        // stream manager and a LOADED state.
        adsManagerState = AdsManagerState.DESTROYED;
        // Prepare the properties used in the event
        Map<String, Object> adProperties = new HashMap<>();
        adProperties.put("video", video);
        adProperties.put("adsManager", adsManagerLoadedEvent.getAdsManager());

        streamManager = adsManagerLoadedEvent.getStreamManager();
        streamManager.addAdErrorListener(this);
        streamManager.addAdEventListener(this);

        // Initialize the StreamManager.
        streamManager.init(adsRenderingSettings);

        //Now that the StreamManager is initialized we can set the state
        adsManagerState = AdsManagerState.LOADED;
        // emit the event
        eventEmitter.emit("adsManagerLoaded", adProperties);
    }

    @Override
    public void onPause() {
        // Pausing and resuming are forwarded only once the stream manager is INITIALIZED or
        // STARTED. A resume then marks the manager as STARTED.
        if (streamManager != null &&
                (adsManagerState == AdsManagerState.INITIALIZED ||
                        adsManagerState == AdsManagerState.STARTED)) {
            ((GoogleDAIVideoStreamPlayer)googleIMAVideoAdPlayer).pause();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // timelineManager, uiManager and seekManager are assigned in onGetVideoStream(), so
        // they may be null if no stream has been received.
        if (timelineManager != null) {
            timelineManager.reset();
        }
        if (uiManager != null) {
            uiManager.removeListeners();
        }
        if (liveOrchestrator != null) {
            liveOrchestrator.reset();
        }
        ticker.reset();
        if (seekManager != null && timelineManager != null) {
            seekManager.removeSeekListener(timelineManager.getSeekListener());
        }
    }

    @Override
    public void onResume() {
        if (streamManager != null &&
                (adsManagerState == AdsManagerState.INITIALIZED ||
                        adsManagerState == AdsManagerState.STARTED)) {
            ((GoogleDAIVideoStreamPlayer)googleIMAVideoAdPlayer).resume();
            adsManagerState = AdsManagerState.STARTED;
        }
    }

    /**
     * Remove a Listener that will receive DAI callback.
     *
     * @param callback (nullable)The {@link Listener} to remove.
     */
    public void removeCallback(Listener callback) {
        if (callback != null) {
            // Removes only the first occurrence of a callback that was added more than once.
            daiCallbacksList.remove(callback);
        }
    }

    /**
     * Requests a DAI Live stream.
     *
     * @param assetKey Asset key of the live stream
     * @param apiKey   API key for the stream request
     */
    public void requestLiveStream(String assetKey, String apiKey) {
        // The state moves to LOADING only when a video is set and its "economics" property is not
        // "FREE". Otherwise a play is not deferred until the stream loads.
        if (video != null && !"FREE".equals(video.getProperties().get("economics"))) {
            adsManagerState = AdsManagerState.LOADING;
        }

        // Make sure adsLoader isn't still null.
        if (adsLoader != null) {
            StreamRequest liveStreamRequest =  sdkFactory.createLiveStreamRequest(assetKey, apiKey);
            // Tag parameters are attached only when some were supplied. An empty map sends none.
            if (adTagParameters != null && !adTagParameters.isEmpty()) {
                liveStreamRequest.setAdTagParameters(generateTagParameters());
            }

            // Set before requestStream() because onGetVideoStream() reads it to choose a STATIC or
            // DYNAMIC timeline.
            streamRequestType = LIVESTREAM_REQUEST;
            adsLoader.requestStream(liveStreamRequest);
        }
    }

    /**
     * Requests a DAI VOD stream.
     *
     * @param contentSourceId Content source ID of the stream
     * @param videoId         Video ID of the stream
     * @param apiKey          API key for the stream request
     */
    public void requestVOD(String contentSourceId, String videoId, String apiKey) {
        // Same LOADING rule as for live requests.
        if (video != null && !"FREE".equals(video.getProperties().get("economics"))) {
            adsManagerState = AdsManagerState.LOADING;
        }

        // Make sure adsLoader isn't still null.
        if (adsLoader != null) {
            StreamRequest vodRequest =  sdkFactory.createVodStreamRequest(contentSourceId, videoId, apiKey);
            if (adTagParameters!= null && !adTagParameters.isEmpty()) {
                vodRequest.setAdTagParameters(generateTagParameters());
            }

            streamRequestType = VOD_REQUEST;
            adsLoader.requestStream(vodRequest);
        }
    }

    public void setFallbackVideo(Video fallbackVideo) {
        this.fallbackVideo = fallbackVideo;
    }

    /**
     * If the current {@link Ad} is skippable, seeks to the end of the ad.
     */
    @Override
    public void skipCurrentAd() {
        if (ad != null && ad.isSkippable()) {
            // ad.getDuration() is in seconds. For an ad loaded at 120000 ms lasting 15.5 s, the
            // seek target is 120000 + 15500 = 135500 ms.
            long adDuration = (long) (ad.getDuration() * 1000);
            long position = currentAdStartPosition + adDuration;
            baseVideoView.seekTo(position);
        }
    }
}
