package zalravio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import ad.data.TrackingReporter
import ad.module.AdDataForModules
import ad.module.AdPlayback
import ad.module.AdPlaybackListener
import ad.sdk.AdSdkManager
import app.action.EventHandler
import app.ads.AdEventListener
import app.ads.AdTrackingUrls
import app.adevent.isStopped
import app.logging.Logger2
import app.module.ModuleEventFactory
import app.module.ModuleEventImpl
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Tracking
import com.obleno.core.events.ErrorDelegateNotifier
import com.obleno.core.events.ErrorListenersNotifier
import com.obleno.core.events.EventDelegateNotifier
import com.obleno.core.events.EventListenersNotifier
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Base for continuous-play handlers: keeps the per-ad playback state, emits playback
 * and tracking events, and runs a progress ticker on the main thread.
 */
abstract class ZalraVioHandler(
    @property:VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val adsList: List<AdDataForModules>,
    val eventHandler: EventHandler
) : PlaybackSource, AdPlayback {

    companion object {
        const val PROGRESS_INTERVAL_MS = 300L
        const val SNAP_TOLERANCE = 1.0
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var playerListener: AdEventListener? = null
    override var adapter: AdTrackingUrls? = null

    var lastMuted: Boolean? = null
    var volume = 0

    val listeners = HashSet<AdPlaybackListener>()

    /**
     * Only NORMAL-format ads are exposed here, but currentIndex and the per-slot lists index
     * adsList, not this filtered list.
     */
    override val ads: List<AdDataForModules>
        get() = adsList
            .filter { it.format == AdFormat.NORMAL }

    /**
     * -1 means no current ad. The same index is used for adsList, durations, adTypes and flags.
     */
    var currentIndex = -1
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val durations: MutableList<Duration?> = ArrayList()
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val adTypes: MutableList<AdEvent.AdEventKind.PlaybackEvent> = ArrayList()
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val flags: MutableList<Boolean> = ArrayList()

    abstract override var timeTracker: PlaybackTimeTracker?

    override var trackingReporter: TrackingReporter = TrackingReporter()

    protected val positionTracker = ProgressPositions()

    // Progress ticker infra — driven by Handler on main thread.
    val handler = Handler(Looper.getMainLooper())
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val tickerRunning = AtomicBoolean(false)

    /**
     * Takes a slot index. The result is passed to tracking as the playing flag.
     */
    abstract fun isAdPlaying(cid: Int): Boolean

    /**
     * Get the duration of the current ad (null-safe).
     */
    fun getCurrentDuration(): Duration {
        // Lookup order is reported duration, then declared duration, then zero, so the result is
        // never null.
        if (currentIndex == -1) return Duration.ZERO

        // Prefer per-slot runtime-reported duration when known
        val reported = durations.getOrNull(currentIndex)
        if (reported != null) return reported

        // Fall back to declared duration on the AdDataForModules
        val dataDuration = adsList.getOrNull(currentIndex)?.duration
        return dataDuration ?: Duration.ZERO
    }

    /**
     * Hook run after each progress refresh. The default does nothing.
     */
    open fun onTickUpdate() {}

    /**
     * Refreshes the progress from the time tracker, then runs [onTickUpdate].
     */
    fun tick() {
        updateFromTimeTracker()
        onTickUpdate()
    }

    fun onVolumeChanged2(newVolume: Float) {
        val ad = adsList.getOrNull(currentIndex)
        val event = ModuleEventImpl(
            type = AdEvent.AdEventKind.ManagerEvent.VolumeChanged,
            source = this,
            ad = ad,
            extras = mapOf(
                AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to newVolume
            )
        )

        // Fan out through the eventHandler queue.
        eventHandler.enqueue(EventListenersNotifier(this, event))
        // The volume event goes out even with no current ad. Mute tracking below needs one.
        ad ?: return

        val wasVideoPlaying = isAdPlaying(currentIndex)
        // Mute and unmute are tracked only when the slot's flag is set and its last playback event
        // does not count as stopped.
        val isAudible = flags.getOrNull(currentIndex) == true &&
                adTypes.getOrNull(currentIndex)?.isStopped() == false

        val wasMuted = lastMuted
        // Unmuted needs both the new and the stored volume above zero. Either one at zero counts
        // as muted. While lastMuted is null, neither branch runs.
        if (wasMuted == true && newVolume > 0 && volume > 0) {
            // was muted, now unmuted
            lastMuted = false
            if (isAudible) trackingReporter.reportTrackingEvent(
                this,
                ad,
                Tracking.EventType.UNMUTE,
                Tracking.MetricType.LINEAR_AD_METRIC,
                wasVideoPlaying
            )
        } else if (wasMuted == false && (newVolume == 0f || volume == 0)) {
            // was unmuted, now muted
            lastMuted = true
            if (isAudible) trackingReporter.reportTrackingEvent(
                this,
                ad,
                Tracking.EventType.MUTE,
                Tracking.MetricType.LINEAR_AD_METRIC,
                wasVideoPlaying
            )
        }
    }

    fun sendPositionEvents(positions: List<AdEvent.AdEventKind.ProgressEvent>) {
        // The index is read once, so every event in the batch reports against the same ad.
        val index = currentIndex
        val ad = adsList.getOrNull(index) ?: return
        for (event in positions) {
            emitEvent(AdPlaybackEvent(event, ad))
            trackingReporter.reportCreativeEvent(
                this,
                ad,
                getCurrentDuration().toDouble(DurationUnit.SECONDS),
                event,
                isAdPlaying(index)
            )
        }
    }

    /**
     * Re-send the event + tracking urls for the current creative
     * event that we already raised
     *
     * @param moduleEvent send the event as a module event instead of a regular event
     */
    fun sendEventsForCurrentAdState(moduleEvent: Boolean = false) {
        if (currentIndex == -1) return
        val ad = adsList.getOrNull(currentIndex) ?: return
        // Nothing is re-sent until a playback event has been recorded for this slot.
        val event = adTypes.getOrNull(currentIndex) ?: return
        val isAdPlaying = isAdPlaying(currentIndex)
        val adPlaybackEvent = AdPlaybackEvent(event, ad)

        if (moduleEvent) {
            // Module-flow consumers: dispatch the tagged ModuleEvent through the queue.
            val moduleEvent = ModuleEventFactory.toModuleEvent(adPlaybackEvent, this)
            eventHandler.enqueue(EventListenersNotifier(this, moduleEvent))
        } else {
            // Standard path: dispatch via the regular emitEvent.
            emitEvent(adPlaybackEvent)
        }

        // Tracking is reported on both dispatch paths.
        trackingReporter.reportAdState(this, ad, event, isAdPlaying)
    }

    fun addListener(listener: AdPlaybackListener) { listeners.add(listener) }

    /**
     * Called with the current played time in seconds, or with the ad's duration when it completes.
     */
    fun onPlayheadUpdate(normalizedPlayhead: Double) {
        if (currentIndex == -1) return
        val duration = getCurrentDuration()
        // A zero duration is skipped, which also keeps the division below from dividing by zero.
        if (duration <= Duration.ZERO) return

        val durationSeconds = duration.toDouble(DurationUnit.SECONDS)
        // Within SNAP_TOLERANCE seconds of the end, the position snaps to 1.0. Example: for a 30 s
        // ad, a playhead of 29.4 gives 1.0 and a playhead of 15 gives 0.5.
        val adjustedPosition =
            if (abs(normalizedPlayhead - durationSeconds) < SNAP_TOLERANCE) SNAP_TOLERANCE else normalizedPlayhead / durationSeconds

        // Positions are consumed even after a playback error, so they are never sent later for
        // this ad.
        val newPositions = positionTracker.getPositionsReached(adjustedPosition)
        if (adTypes.getOrNull(currentIndex) != AdEvent.AdEventKind.PlaybackEvent.PlaybackError) {
            newPositions?.let { sendPositionEvents(it) }
        }
    }

    /**
     * Does nothing while timeTracker is absent or returns null.
     */
    fun updateFromTimeTracker() = timeTracker?.computePlayedSeconds()?.let {
        onPlayheadUpdate(it)
    }

    fun getMasterVolume(): Int {
        val audioManager: AudioManager? = AdSdkManager.appContext?.let{
            it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (audioManager == null) {
            Logger2.logCritical("Context required when getting master volume ! Have you initialized the SDK  ?")
        }
        // Falls back to 5 when no app context is available.
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?: 5
    }

    override fun stop() { adapter = null }

    override fun resume() { }

    override fun attachListener(listener: AdEventListener) { playerListener = listener }

    override fun attachAdapter(adapter: AdTrackingUrls) { this.adapter = adapter }

    fun emitErrorEvent(errorEvent: AdEvent, error: Error) {
        // Errors are queued for listeners first, then for delegates.
        eventHandler.enqueue(ErrorListenersNotifier(this, errorEvent, error))
        eventHandler.enqueue(ErrorDelegateNotifier(this, errorEvent, error))
    }

    @CallSuper
    open fun emitEvent(event: AdEvent) {
        // Module listeners get the module form, delegates get the plain event.
        val moduleEvent = ModuleEventFactory.toModuleEvent(event, this)
        eventHandler.enqueue(EventListenersNotifier(this, moduleEvent))
        eventHandler.enqueue(EventDelegateNotifier(this, event))
    }

    @CallSuper
    fun emitModuleEvent(moduleEvent: ad.module.AdPlaybackEvent) {
        // Fan out the module-tagged event through the queue.
        eventHandler.enqueue(EventListenersNotifier(this, moduleEvent))
    }

    override fun start() {
        // tickerRunning stops a second start from posting a second ticker loop.
        if (tickerRunning.get()) return
        // The first tick runs PROGRESS_INTERVAL_MS after start. After that the ticker reposts
        // itself.
        handler.postDelayed(createTicker(), PROGRESS_INTERVAL_MS)
        tickerRunning.set(true)
    }

    /**
     * Clears tickerRunning so that a later start can post again.
     */
    override fun stopTicker() {
        if (!tickerRunning.get()) return
        handler.removeCallbacks(createTicker())
        tickerRunning.set(false)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    abstract fun createTicker(): ProgressTicker
}
