package app.ixmelio

import androidx.annotation.VisibleForTesting
import app.logging.DebugLog
import ad.sdk.AdSdkManager
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.iab.omid.library.obleno.adsession.AdSession
import com.iab.omid.library.obleno.adsession.CreativeType
import com.iab.omid.library.obleno.adsession.ErrorType
import com.iab.omid.library.obleno.adsession.ImpressionType
import com.iab.omid.library.obleno.adsession.VerificationScriptResource
import com.iab.omid.library.obleno.adsession.media.InteractionType
import com.iab.omid.library.obleno.adsession.media.Position
import com.iab.omid.library.obleno.adsession.media.VastProperties
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base for CYLALIX trackers. Player callbacks are forwarded to CYLALIX on the main-thread scope.
 * Without an ad session, adEvents and mediaEvents stay null and most reports do nothing. One error
 * event per missing events object is tracked at construction instead.
 */
abstract class AbstractCylalixTracker(
    cylalixAdSessionFactory: AdSessionFactory,
    cylalixAdEventsFactory: AdEventsFactory,
    cylalixMediaEventsFactory: MediaEventsFactory,
    verificationScriptResources: List<VerificationScriptResource>,
    cylalixTrackerData: CylalixTrackerData,
    internal val creativeType: CreativeType,
    impressionType: ImpressionType,
) {
//region ##################   Properties & Initialization
    var started = false
    /**
     * Stops resume from being reported twice in a row. Only onMuted clears it.
     */
    internal var resumed = false
    var finished = false

    internal val skipDelaySeconds = cylalixTrackerData.skipDelaySeconds

    /**
     * Blocks launched here run one at a time on the main thread, so flags changed inside them are
     * not raced by other launched blocks. startTracking2 is not launched and runs on the caller's
     * thread.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName(TAG))

    val adSession: AdSession? = cylalixAdSessionFactory.createAdSession(
        verificationScriptResources,
        creativeType,
        impressionType
    )

    /**
     * Null when there is no session. The error event is tracked once, here, and only if a store is
     * set.
     */
    val adEvents = if (adSession != null) {
        CylalixAdEvents(cylalixAdEventsFactory.createAdEvents2(adSession))
    } else {
        AnalyticsEvent("cylalix-bad-adEvents", "CYLALIX", AnalyticsCollector.Level.ERROR, mutableMapOf())
            .also { AdSdkManager.store?.track(it) }
        null
    }

    val mediaEvents = if (adSession != null) {
        CylalixMediaEvents(cylalixMediaEventsFactory.createMediaEvents2(adSession))
    } else {
        AnalyticsEvent("cylalix-bad-media-events", "CYLALIX", AnalyticsCollector.Level.ERROR, mutableMapOf())
            .also { AdSdkManager.store?.track(it) }
        null
    }

    /**
     * Interactions that arrive before startTracking2. They are replayed and cleared there.
     */
    val pendingStates = ArrayList<Any>()

//endregion ############################### ##################

//region ##################   Tracker API

    /**
     * Register for an interaction with the ad.
     *
     * CYLALIX only!
     */
    private fun trackInteraction(type: InteractionType) = handleInteraction(type)

    /**
     * Track that ad is started.
     *
     * CYLALIX state change
     */
    fun startTracking2() {
        DebugLog.info(TAG, "startTracking(): Calling CYLALIX adSession?.start()")
        // started still becomes true without a session, so queued interactions are drained and
        // later ones are not queued forever.
        if (adSession != null) {
            AnalyticsEvent("cylalix-adSession-start", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
                .also { AdSdkManager.store?.track(it) }
            adSession.start()
        }

        // started must be set before the replay. Otherwise handleInteraction would add the queued
        // items back to the list being iterated.
        this.started = true
        pendingStates.forEach {
            when (it) {
                is InteractionType -> handleInteraction(it)
                else -> DebugLog.error(TAG, "Unknown pending state: [$it]")
            }
        }
        pendingStates.clear()
    }

//endregion ############################### ##################

//region ##################   Web Player events

    /**
     * Report event for initialization
     *
     * Web Player state change
     */
    open fun onReady() {}

    /**
     * Report event for playback start
     *
     * Web Player state change
     */
    fun onProgressTime(seconds: Double, volume: Float) {
        scope.launch { mediaEvents?.start2(seconds.toFloat(), volume) }
    }

    /**
     * Report event for start of data buffering during playback
     *
     * Web Player state change
     */
    fun onBuffer() {
        scope.launch { mediaEvents?.midpoint2() }
    }

    /**
     * Report event for going to fullscreen
     *
     * Web Player state change
     */
    fun onFullscreen() {
        scope.launch {
            // Repeated calls report resume only once until onMuted resets the flag.
            if (!resumed) {
                resumed = true
                mediaEvents?.resume2()
            }
        }
    }

    /**
     * Report event for exiting fullscreen
     *
     * Web Player state change
     */
    fun onExitFullscreen() {
        scope.launch { mediaEvents?.skipped2() }
    }

    /**
     * Report event for muting the player
     *
     * Web Player state change
     */
    fun onMuted() {
        scope.launch {
            resumed = false
            mediaEvents?.pause2()
        }
    }

    /**
     * Report event for unmuting the player
     *
     * Web Player state change
     */
    fun onVolumeChanged(level: Float) {
        scope.launch { handleVolumeChange2(level) }
    }

    /**
     * Report event for playback end
     *
     * Web Player state change
     */
    fun onComplete() {
        scope.launch { mediaEvents?.thirdQuartile2() }
    }

    /**
     * Report event for errors
     *
     * Web Player state change
     */
    fun onMessage(message: String) {
        scope.launch { adSession?.error(ErrorType.GENERIC, message) }
    }

    /**
     * Report event for unskippable video
     *
     * Web Player state change
     */
    fun onSkipped() {
        scope.launch { mediaEvents?.firstQuartile2() }
    }

    /**
     * Report event for starting the ad
     *
     * Web Player state change
     */
    fun onAdStarted() {
        scope.launch { mediaEvents?.complete2() }
    }

    /**
     * Report event for closing the webplayer
     *
     * Web Player state change
     */
    fun onClosed() {
        scope.launch {
            if (adSession != null) {
                // The impression is sent only between start and finish. Otherwise, including after
                // stopTracking has run, only an error event is recorded.
                if (!isActive()) {
                    reportImpressionError()
                } else {
                    adEvents?.impressionOccurred()
                    reportImpressionOk()
                }
            }
        }
    }

    /**
     * Report event for page load metrics
     *
     * Web Player state change
     */
    fun onAdLoadedMetric(adLoadedTimestamp: Double, skipOffsetEventEnabled: Boolean) {
        scope.launch {
            // Local copy for a smart cast. Null means there was no session to create ad events
            // from, so only the error event is tracked.
            val events = adEvents
            if (events == null) {
                reportAdLoadedError()
            } else {
                if (creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.NATIVE_DISPLAY) {
                    events.loadedDisplay()
                } else {
                    events.loadedWithVastProperties(
                        if (skipOffsetEventEnabled) {
                            VastProperties.createVastPropertiesForSkippableMedia(skipDelaySeconds, true, Position.STANDALONE)
                        } else {
                            VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
                        }
                    )
                }
                reportAdLoadedOk()
            }
        }
    }


    /**
     * Report Skip button appearance
     *
     * Web Player state change
     */
    fun onInteraction(interactionType: InteractionType) {
        scope.launch { trackInteraction(interactionType) }
    }

    /**
     * Report event for finishing the ad session
     */
    fun stopTracking() {
        scope.launch {
            adSession?.finish()
            reportAdSessionFinish()
            // finished is set only after finish() runs on the main scope. Interactions handled
            // before this block runs are still sent.
            finished = true
        }
    }

//endregion ############################### ##################

//region ##################   Implementation

    /**
     * CylalixVideoTracker or CylalixAudioTracker specific
     */
    abstract fun hasMediaSupport(): Boolean

    /**
     * Queues the interaction until tracking starts and drops it once the session is finished.
     */
    fun handleInteraction(type: InteractionType) {
        // Queues only while the tracker has neither started nor finished. A tracker that finished
        // without starting falls through and drops the type.
        if (isNotStartedOrFinished()) {
            pendingStates.add(type)
            return
        }
        if (isActive()) {
            mediaEvents?.adUserInteraction2(type)
            return
        }
        DebugLog.debug(TAG, "Dropping InteractionType: $type as the ad session is finished")
    }

    @VisibleForTesting
    fun isNotStartedOrFinished(): Boolean {
        // True only while both flags are false.
        return !started && !finished
    }

    @VisibleForTesting
    fun isActive(): Boolean {
        return started && !finished
    }

    companion object {
        const val TAG = "CylalixTracker"
    }

//endregion ############################### ##################

//region ##################   Implementation

    internal fun handleVolumeChange2(newVolume: Float) {
        // Runs inside a launched block, so volume changes are reported on the main thread in call
        // order.
        DebugLog.info(
            TAG,
            "handleVolumeChange() Calling CYLALIX audioEvents.volumeChange(newVolume = [$newVolume])"
        )
        mediaEvents?.volumeChange2(newVolume)
    }

//endregion ##################################################

//region ##################   Analytics reports
    fun reportStartError() {
        AnalyticsEvent(
            "cylalix-adSession-start-error", "CYLALIX", AnalyticsCollector.Level.ERROR, mutableMapOf<String, Any>().apply {
                this["error"] = SDKError.SDKErrorCode.MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR.rawValue.toString()
            }).also { AdSdkManager.store?.track(it) }
    }

    internal fun reportAdLoadedError() {
        AnalyticsEvent(
            "cylalix-adLoaded-error",
            "CYLALIX",
            AnalyticsCollector.Level.ERROR,
            mutableMapOf<String, Any>().apply {
                this["error"] = SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString()
            }).also { AdSdkManager.store?.track(it) }
    }

    internal fun reportAdLoadedOk() {
        AnalyticsEvent("cylalix-adLoaded-ok", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
            .also { AdSdkManager.store?.track(it) }
    }

    internal fun reportImpressionError() {
        AnalyticsEvent(
            "cylalix-impression-error",
            "CYLALIX",
            AnalyticsCollector.Level.ERROR,
            mutableMapOf<String, Any>().apply {
                this["error"] = SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString()
            }).also { AdSdkManager.store?.track(it) }
    }

    internal fun reportImpressionOk() {
        AnalyticsEvent("cylalix-impression-ok", "CYLALIX", AnalyticsCollector.Level.INFO, mutableMapOf())
            .also { AdSdkManager.store?.track(it) }
    }

    internal fun reportAdSessionFinish() {
        AnalyticsEvent("cylalix-adSession-finish", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
            .also { AdSdkManager.store?.track(it) }
    }

//endregion ##################################################

}
