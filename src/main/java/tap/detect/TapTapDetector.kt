/*
 * Detects a tap-tap for an interactive ad from two sources: accelerometer callbacks arriving
 * through the SensorController listener methods, and messages from a paired watch received through
 * the Wearable MessageClient. Lifecycle hooks start, pause, resume or stop the accelerometer, add
 * or remove the watch listener, and launch the matching detector task on GlobalScope. A detection
 * vibrates, reports a DETECTED event with a time offset, deactivates the detector and resets its
 * state. An error reports ERROR and resets the state.
 */
package tap.detect

import androidx.annotation.VisibleForTesting
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactiveadinternal.internal.model.DetectorParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.TapTapParams
import com.obleno.interactiveadinternal.status.ActionStatus
import com.obleno.interactiveadinternal.messages.WearableMessageTapTapFromWatch
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import ad.sdk.AdSdkManager
import sensors.SensorController
import app.analytics3.PlayerListener
import app.sensor.AccelerometerSensor
import app.util2.ParcelUtils
import detection.BaseDetector
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.obleno.interactiveadinternal.detectorcontrol.PauseDetectorTask
import com.obleno.interactiveadinternal.detectorcontrol.ResumeDetectorTask
import com.obleno.interactiveadinternal.detectorcontrol.StartDetectorTask
import com.obleno.interactiveadinternal.detectorcontrol.StopDetectorTask
import java.lang.ref.WeakReference

class TapTapDetector(override val methodData: MethodTypeData) : BaseDetector(), PlayerListener {
    companion object {
        /**
         * Metadata key for the detection time, in milliseconds, taken from the detector timer.
         */
        const val TAP_TIME_OFFSET_KEY = "tapTapTimeOffset"
        const val ZERO = 0

        // Handles a message received from the watch.
        private fun handleMessage(detector: TapTapDetector, messageEvent: MessageEvent) {
            // The message bytes are unmarshalled into WearableMessageTapTapFromWatch. The path
            // chooses the action and the payload supplies the source and detail. Messages with any
            // other path are ignored.
            val messageValues = ParcelUtils.unmarshall(
                messageEvent.data,
                WearableMessageTapTapFromWatch.CREATOR
            )

            // Only handle messages addressed to this detector.
            if (messageValues.source == detector.detectorName) {
                when (messageEvent.path) {
                    "/did-detect" -> {
                        // Detections from the watch carry an extra metadata pair that sensor
                        // detections from onTagsUpdated do not.
                        detector.notifyDetected(Pair("aw_0_awz.wsdk", "1"))
                    }
                    "/on-error" -> {
                        detector.notifyError(
                            messageValues.detail ?: "Unknown Error",
                            Pair("aw_0_awz.wsdk", "1")
                        )
                    }
                }
            }
        }
    }

    /**
     * Last value from onProgressChanged, returned by defaultDelay. It is 10.0 until the first
     * progress report.
     */
    private var progress: Double = 10.0

    /**
     * This is null unless the params are DetectorParams.
     */
    override var overrideDelay: Double? =
        (methodData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    override val defaultDelay: Double
        get() = progress

    /**
     * The sensor holds this detector only through a WeakReference, so it does not keep the
     * detector alive.
     */
    private val accelerometer = AccelerometerSensor(AdSdkManager.appContext).apply {
        observer = WeakReference(this@TapTapDetector)
    }

    /**
     * Compared with the source of each watch message; messages from any other source are dropped.
     */
    internal val detectorName: String = "TapTapDetector"

    /**
     * Add and remove calls pass this same object, so replacing it while it is registered leaves
     * the old listener attached.
     */
    @VisibleForTesting
    var messageListener = MessageClient.OnMessageReceivedListener { messageEvent ->
        handleMessage(this, messageEvent)
    }

    override fun onDetectStart() {
        AdSdkManager.appContext?.let { context ->
            // Stop listening for messages from the watch.
            Wearable.getMessageClient(context).removeListener(messageListener)
        }

        // The task runs asynchronously, so it is not ordered against the accelerometer call that
        // follows.
        GlobalScope.launch { PauseDetectorTask(this@TapTapDetector).run() }

        accelerometer.pause()
    }

    override fun onDetectStop() {
        AdSdkManager.appContext?.let { context ->
            // Listen for messages from the watch.
            Wearable.getMessageClient(context).addListener(messageListener)
        }

        GlobalScope.launch { ResumeDetectorTask(this@TapTapDetector).run() }

        accelerometer.resume()
    }

    override fun onProgressChanged(progress: Double) {
        this.progress = progress
    }

    /**
     * With a null appContext no watch listener is added; only the task and the sensor start.
     */
    override fun onActivated() {
        AdSdkManager.appContext?.let { context ->
            // Listen for messages from the watch.
            Wearable.getMessageClient(context).addListener(messageListener)
        }

        GlobalScope.launch { StartDetectorTask(this@TapTapDetector).run() }
        accelerometer.start()
    }

    override fun onDeactivated() {
        AdSdkManager.appContext?.let { context ->
            Wearable.getMessageClient(context).removeListener(messageListener)
        }

        GlobalScope.launch { StopDetectorTask(this@TapTapDetector).run() }
        accelerometer.stop()
    }

    /**
     * Reports onDetectorError first, then an ERROR event whose metadata is null unless a pair is
     * given, then resets the state.
     */
    private fun notifyError(message: String, pair: Pair<String, String>?) {
        listenerRef?.get()?.onDetectorError(this, Error(message))

        val metadata = pair?.let { mutableMapOf(it) }
        listenerRef?.get()?.onDetectorEvent(this, ActionStatus.ERROR, metadata)

        resetState()
    }

    private fun notifyDetected(pair: Pair<String, String>?) {

        // Vibrate unless the TapTap params turn it off.
        val data = methodData.params
        // Vibration also happens when the params are not TapTapParams.
        if ((data as? TapTapParams)?.vibrate ?: true) {
            BaseDetector.vibrate()
        }

        // Reset the tap count.
        listenerRef?.get()?.onDetectorDetected(this, ZERO)
        // Get the millisecond timer.
        val tapTimeOffset = (timer.elapsedTotal * 1000).toLong()
        val metadata =
            mutableMapOf(TAP_TIME_OFFSET_KEY to tapTimeOffset.toString())

        // The pair is added after the offset, so a pair using the same key would replace the
        // offset.
        pair?.let {
            metadata[it.first] = it.second
        }

        listenerRef?.get()?.onDetectorEvent(this, ActionStatus.DETECTED, metadata)

        // Stop detector..
        onDeactivated()

        resetState()
    }

    override fun onEvent(detectorAlgorithm: SensorController, error: Any) {
        // Only string errors are reported.
        (error as? String)?.let { notifyError(it, null) }
    }

    override fun onPrepared(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPrepared(this)
    }

    override fun onPlayed(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPlayed(this)
    }

    override fun onTagsUpdated(
        detectorAlgorithm: SensorController,
        tags: MutableList<String>?
    ) {
        // Any tag update counts as a detection. The tags themselves are never read, and no
        // metadata pair is added.
        notifyDetected(null)
    }

    override fun onPaused(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPaused(this)
    }

    override fun onStopped(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorStopped(this)
    }

    /**
     * Completion removes only the watch listener; the accelerometer is left as it is before the
     * listener is notified.
     */
    override fun onCompleted(detectorAlgorithm: SensorController) {
        AdSdkManager.appContext?.let { context ->
            // Stop listening for messages from the watch.
            Wearable.getMessageClient(context).removeListener(messageListener)
        }

        notifyListener()
    }
}
