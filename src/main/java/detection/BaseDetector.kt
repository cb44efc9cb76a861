/*
 * Measures how long an ad has actually played and, once that time passes a threshold, moves a
 * subclass through its activation, detection start/stop and deactivation callbacks. The owner
 * passes playback events to handleAdState, which updates the state flags and the inner
 * DetectionTimer. Each change ends in updateDetection, the only place that turns those flags into
 * callbacks and registry calls. DetectionTimer adds up play time between markStarted and
 * accumulate calls, and ticks once a second on the main looper to report progress until the
 * threshold is reached. After finish, the finished flag makes every later playback event a no-op.
 */
package detection

import ad.sdk.AdSdkManager
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.VisibleForTesting
import app.util2.PermissionUtils
import app.wear.WearMessenger
import com.ad.core.adBaseManager.AdEvent
import com.obleno.interactiveadinternal.loading.ItemListLoader
import com.obleno.interactiveadinternal.internal.model.DetectorParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.google.android.gms.wearable.Node
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.SystemUtils

abstract class BaseDetector : Detector {
    companion object {

        // Variables
        const val VERSION = "1"
        const val MODULE_NAME = "aw_0_awz.wsdk"

        // Functions
        @SuppressLint("MissingPermission")
        fun vibrate() {
            // Nothing happens unless an application context exists and the VIBRATE permission is
            // granted; if the service lookup gives no Vibrator, the as? cast yields null and the
            // vibrate call is skipped.
            val appContext = AdSdkManager.appContext
            if (appContext != null && PermissionUtils.isGrantedResult(PermissionUtils.checkSelfPermission(
                    appContext,
                    Manifest.permission.VIBRATE
                )
                )
            ) {
                val vibrator =
                    appContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                // A single 500 ms pulse at the device's default amplitude, tagged with alarm usage
                // through the attributes below.
                val effect =
                    VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)

                val attributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
                vibrator?.vibrate(effect, attributes)
            }
        }
    }

    // Variables
    override var listenerRef: WeakReference<DetectorListener>? = null
    /**
     * One timer serves the detector for its whole life; Initialized and finish reset it rather
     * than replace it.
     */
    @VisibleForTesting
    val timer = DetectionTimer()

    /**
     * When set, this replaces elapsed as the threshold in seconds that the timer must reach before
     * updateDetection acts.
     */
    open var overrideDelay: Double? = null

    /**
     * Fallback threshold in seconds for DetectionTimer.start and resumeFrom when overrideDelay is
     * null; this class never changes it.
     */
    @VisibleForTesting
    var elapsed = 0.0
    /**
     * Handed to timer.start on DidStartPlaying as the startOffset, which is added only to reported
     * progress and not to the threshold check.
     */
    var duration: Double? = null

    var finished = false
    var active = false
    /**
     * True between onActivated and onDeactivated, which is while the detector is registered in
     * DetectorRegistry.
     */
    var started = false
    var paused = false
    /**
     * True between onDetectStart and onDetectStop, so each callback fires once per change of
     * paused.
     */
    var playing = false

    /**
     * Set by DidStartPlaying and cleared on finish or reset; buffering, pause and resume events
     * are ignored while it is false.
     */
    var ready = false
    /**
     * Once true, a later Completed event no longer finishes the detector at once.
     */
    var delayed = false

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var nodes: List<Node>? = null
    /**
     * While this is false, updateDetection does nothing, whatever the timer says.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var isEnabled = false

    internal var helper: WearMessenger? = null

    /**
     * Only when an application context exists: builds the wear messenger and starts ItemListLoader
     * for this detector on the main dispatcher without waiting for it.
     */
    init {
        AdSdkManager.appContext?.let { context ->
            helper = WearMessenger(context)
            GlobalScope.launch(Dispatchers.Main) { ItemListLoader(this@BaseDetector).load() }
        }
    }

    // Functions
    abstract val defaultDelay: Double

    abstract fun onActivated()

    abstract fun onDeactivated()

    abstract fun onDetectStart()

    abstract fun onDetectStop()

    abstract fun onProgressChanged(progress: Double)

    abstract override val methodData: MethodTypeData

    /**
     * Clearing active while started is true makes updateDetection unregister the detector and call
     * onDeactivated, but only once the threshold is reached and isEnabled is true.
     */
    fun resetState() {
        paused = false
        active = false
        ready = false
        updateDetection()
    }

    fun handleAdState(state: AdEvent.AdEventKind.PlaybackEvent, currentTime: Double? = null) {
        if (finished) return

        when (state) {
            AdEvent.AdEventKind.PlaybackEvent.Initialized -> {
                active = false
                paused = false
                ready = false
                delayed = false

                // The flags are cleared first so this call deactivates a started detector;
                // timer.reset then drops the counted time and cancels the pending tick.
                updateDetection()
                timer.reset()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.PreparingForPlay,
            AdEvent.AdEventKind.PlaybackEvent.WillStartBuffering -> {
                // Buffering stops the clock, and the time since markStarted is added to the total,
                // which can cross the threshold.
                if (ready) timer.accumulate()
                else return
                updateDetection()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.ReadyForPlay,
            AdEvent.AdEventKind.PlaybackEvent.DidFinishBuffering -> {
                // Restarts the clock; play time counts only between markStarted and the next
                // accumulate.
                if (ready) timer.markStarted()
                else return
                updateDetection()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.DidStartPlaying -> {
                active = true
                ready = true
                // start clears startedAt, so markStarted must follow it or the first stretch of
                // play would not be counted.
                timer.start(duration)
                timer.markStarted()
                updateDetection()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.DidResumePlaying -> {
                if (ready) {
                    if (started) paused = false
                    timer.markStarted()
                    // markStarted runs first, so the clock runs from now on top of the position
                    // that resumeFrom sets. With a threshold of 5, a currentTime of 7 reaches it
                    // at once; a currentTime of 3 after the threshold was already reached calls
                    // resetState.
                    timer.resumeFrom(currentTime)
                } else return
                updateDetection()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.DidPausePlaying -> {
                if (ready) {
                    // paused changes only once started is true; updateDetection turns paused with
                    // !playing into onDetectStart.
                    if (started) paused = true
                    timer.accumulate()
                } else return
                updateDetection()
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.DidFinishPlaying -> {
                // The final stretch of play is added before ready is cleared.
                timer.accumulate()
                ready = false
                updateDetection()

                val params = methodData.params as? DetectorParams
                // The wait comes from the method's DetectorParams when it has a value; otherwise
                // defaultDelay in seconds is used, so 2.5 becomes 2500 ms.
                val delayMillis = params?.extendableTimeInMillis ?: run {
                    (defaultDelay * 1000).toLong()
                }

                // A negative delay maps to Long.MAX_VALUE, and nothing is posted for it, so this
                // finish never fires.
                val effectiveDelay = if (delayMillis < 0) Long.MAX_VALUE else delayMillis

                // Set before posting so that a Completed event arriving during the wait does not
                // finish the detector early; with a negative delay, Completed never finishes it
                // either.
                delayed = true
                if (effectiveDelay != Long.MAX_VALUE) Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, effectiveDelay)
                return
            }
            AdEvent.AdEventKind.PlaybackEvent.Completed -> {
                // With no delayed finish pending, Completed finishes at once; otherwise the event
                // falls through and does nothing.
                if (!delayed) {
                    ready = false
                    finish()
                    return
                }
            }
            else -> return
        }
    }

    /**
     * Only acts when the threshold is reached and isEnabled is true. Its three blocks run in
     * order: activation registers the detector with DetectorRegistry, then onDetectStart or
     * onDetectStop follows paused while ready, then a cleared active flag unregisters and
     * deactivates.
     */
    fun updateDetection() {
        if (timer.reachedThreshold && isEnabled) {
            if (active && !started) {
                started = true
                DetectorRegistry.register(this)
                onActivated()
            }
            if (ready && started) {
                if (paused && !playing) {
                    playing = true
                    onDetectStart()
                } else if (!paused && playing) {
                    playing = false
                    onDetectStop()
                }
            }
            if (!active && started) {
                started = false
                DetectorRegistry.unregister(this)
                onDeactivated()
            }
        }
    }

    /**
     * The listener is held weakly, so a listener that has been collected gets no callback.
     */
    fun notifyListener() {
        listenerRef?.get()?.onDetectorFinished(this)
    }

    /**
     * delayed and finished are set first, so handleAdState ignores later events; resetState then
     * deactivates and timer.reset stops the tick. The listener is not notified here.
     */
    fun finish() {
        delayed = true
        finished = true
        resetState()
        timer.reset()
    }

    inner class DetectionTimer {

        @VisibleForTesting
        var accumulatedSeconds = 0.0
        /**
         * Uptime in seconds when the clock last started; null while the clock is stopped.
         */
        @VisibleForTesting
        var startedAt: Double? = null
        @VisibleForTesting
        var startOffset: Double? = null
        @VisibleForTesting
        var thresholdSeconds = 0.0
        /**
         * This is only ever set to true in this class, and reset leaves it as it is.
         */
        @VisibleForTesting
        var reachedThreshold = false
            private set
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Prevents a second tick loop from being posted while one is pending.
         */
        private var scheduled = false

        /**
         * Example: with accumulatedSeconds 3.0, startedAt 100.0 and an uptime of 102500 ms, the
         * result is 3.0 + 2.5 = 5.5.
         */
        val elapsedTotal: Double
            get() {
                val runningSeconds = startedAt?.let {
                    SystemUtils.getUptimeMillis() / 1000.0 - it
                } ?: 0.0
                return accumulatedSeconds + runningSeconds
            }

        /**
         * The threshold is set only while it has not been reached, so a later start keeps the old
         * value; a delay of zero or less counts as reached at once.
         */
        fun start(start: Double?) {
            if (!reachedThreshold) {
                val delay = overrideDelay ?: elapsed
                thresholdSeconds = delay
                startedAt = null
                startOffset = start
                if (delay <= 0) {
                    reachedThreshold = true
                }
            }
            if (!scheduled) {
                handler.postDelayed(tickRunnable, 1000)
                scheduled = true
            }
        }

        fun markStarted() {
            startedAt = SystemUtils.getUptimeMillis() / 1000.0
        }

        /**
         * Example: with a threshold of 5, a total of 4 and 1.5 s running, the new total of 5.5
         * crosses the threshold and sets reachedThreshold.
         */
        fun accumulate() {
            startedAt?.let {
                val newTotal = accumulatedSeconds + (SystemUtils.getUptimeMillis() / 1000.0 - it)
                val previous = accumulatedSeconds
                accumulatedSeconds = newTotal
                startedAt = null
                if (previous < thresholdSeconds && newTotal >= thresholdSeconds) {
                    reachedThreshold = true
                }
            }
        }

        fun resumeFrom(seconds: Double?) {
            // Null or negative positions are ignored and leave the total as it was.
            if (seconds == null || seconds < 0) return
            accumulatedSeconds = seconds
            val delay = overrideDelay ?: elapsed
            if (delay - seconds <= 0) {
                reachedThreshold = true
            } else {
                if (reachedThreshold) {
                    resetState()
                }
            }
        }

        /**
         * The clock and totals are cleared, but startOffset and reachedThreshold are kept.
         */
        fun reset() {
            accumulatedSeconds = 0.0
            thresholdSeconds = 0.0
            startedAt = null
            if (scheduled) {
                handler.removeCallbacks(tickRunnable)
                scheduled = false
            }
        }

        /**
         * One instance is reused for every postDelayed and removeCallbacks call, so removal finds
         * the runnable that was posted.
         */
        private val tickRunnable = TickRunnable(this, this@BaseDetector)

        private inner class TickRunnable(
            private val timer: DetectionTimer,
            private val detector: BaseDetector
        ) : Runnable {
            override fun run() {
                val elapsed = timer.elapsedTotal
                // Example: with elapsed 5.1 and startOffset 2, progress 7.1 is reported.
                val effectiveElapsed = elapsed + (timer.startOffset ?: 0.0)
                detector.onProgressChanged(effectiveElapsed)
                // The threshold check uses play time without the offset; once it passes, the loop
                // stops re-posting itself.
                if (elapsed >= timer.thresholdSeconds) {
                    timer.reachedThreshold = true
                    detector.updateDetection()
                    timer.handler.removeCallbacks(this)
                    timer.scheduled = false
                } else {
                    timer.handler.postDelayed(this, 1000)
                }
            }
        }
    }
}
