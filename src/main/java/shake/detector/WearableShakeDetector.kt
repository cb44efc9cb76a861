/*
 * Runs shake detection on the phone through a ShakeDetector and on a paired watch through the
 * Wearable MessageClient, keeping both in step. Each lifecycle call registers or removes the watch
 * message listener, launches the matching watch command in GlobalScope, and then starts, stops,
 * pauses or resumes the local detector. Detections reach reportDetection from a watch /did-detect
 * message or from onTagsUpdated. reportDetection vibrates, notifies the listener with the elapsed
 * time in milliseconds, deactivates and resets. Errors from the watch or from onEvent go through
 * reportError.
 */
package shake.detector

import androidx.annotation.VisibleForTesting
import app.analytics3.PlayerListener
import app.util2.ParcelUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactiveadinternal.internal.model.DetectorParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.ShakeParams
import com.obleno.interactiveadinternal.status.ActionStatus
import com.obleno.interactiveadinternal.messages.WearableMessageShakeFromWatch
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import ad.sdk.AdSdkManager
import detection.BaseDetector
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.obleno.interactiveadinternal.wearable.pauseDetector
import com.obleno.interactiveadinternal.wearable.resumeDetector
import com.obleno.interactiveadinternal.wearable.startDetector
import com.obleno.interactiveadinternal.wearable.stopDetector
import sensors.SensorController
import shake.ShakeDetector
import shake.ShakeDetectorSettings

/**
 * The params in methodTypeData decide whether a detection vibrates and set the starting
 * timeOffset. The settings only configure the local ShakeDetector.
 */
class WearableShakeDetector(
    private val methodTypeData: MethodTypeData,
    shakeDetectorSettings: ShakeDetectorSettings
) : BaseDetector(), PlayerListener {

    companion object {
        /**
         * Metadata key for the elapsed detection time in milliseconds.
         */
        const val SHAKE_TIME_OFFSET_KEY = "shakeTimeOffset"
        const val FLAG_NONE = 0
    }

    internal val sourceName = "ShakeDetector"
    private val detector = ShakeDetector(shakeDetectorSettings, AdSdkManager.appContext)

    /**
     * Each message is unmarshalled before its source and path are checked. The var lets tests swap
     * the listener.
     */
    @VisibleForTesting
    var messageListener = MessageClient.OnMessageReceivedListener { messageEvent ->
        val message = ParcelUtils.unmarshall<WearableMessageShakeFromWatch>(
            messageEvent.data,
            WearableMessageShakeFromWatch.CREATOR
        )
        // only messages sent for this detector are handled
        if (message.source == sourceName) {
            // Paths other than these two are ignored.
            when (messageEvent.path) {
                "/did-detect" -> {
                    reportDetection("aw_0_awz.wsdk" to "1")
                }

                "/on-error" -> {
                    // A null detail still produces an error report, using a fixed message.
                    reportError(message.detail ?: "Unknown Error", "aw_0_awz.wsdk" to "1")
                }
            }
        }
    }
    /**
     * Starts at 10.0 and is replaced by onProgressChanged. It is read back through defaultDelay.
     */
    private var shakeThreshold: Double = 10.0
    /**
     * Null when the params are not DetectorParams. overrideDelay then
     * is null until it is set.
     */
    private var timeOffset: Double? = (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()?.toDouble()

    /**
     * The detector holds this instance only weakly, so it does not keep this detector alive.
     */
    init {
        // forward the detector's callbacks to this instance
        detector.setListener(WeakReference(this))
    }

    /**
     * Removes the watch listener and pauses both the watch and the local detector, the reverse of
     * onDetectStop.
     */
    override fun onDetectStart() {
        AdSdkManager.appContext?.also { context ->
            Wearable.getMessageClient(context).removeListener(messageListener)
        }
        // The launched job is not awaited, so the watch command may finish after the local
        // detector call below.
        GlobalScope.launch { pauseDetector() }
        detector.pause()
    }

    override fun onDetectStop() {
        AdSdkManager.appContext?.also { context ->
            Wearable.getMessageClient(context).addListener(messageListener)
        }
        GlobalScope.launch { resumeDetector() }
        detector.resume()
    }

    override val defaultDelay: Double get() = shakeThreshold

    /**
     * The new value replaces defaultDelay.
     */
    override fun onProgressChanged(value: Double) {
        shakeThreshold = value
    }

    /**
     * If appContext is null, registration is skipped but the watch command and the local start
     * still run.
     */
    override fun onActivated() {
        AdSdkManager.appContext?.also { context ->
            Wearable.getMessageClient(context).addListener(messageListener)
        }
        GlobalScope.launch { startDetector() }
        detector.start()

    }

    /**
     * Also called by reportDetection after each detection, so a detection stops both sides.
     */
    override fun onDeactivated() {
        AdSdkManager.appContext?.also { context ->
            Wearable.getMessageClient(context).removeListener(messageListener)
        }
        GlobalScope.launch { stopDetector() }
        detector.stop()
    }

    override var overrideDelay: Double?
        get() = timeOffset
        set(value) {
            timeOffset = value
        }

    /**
     * With no live listener the callbacks are skipped, but resetState still runs. Metadata is null
     * when extra is null.
     */
    fun reportError(error: String, extra: Pair<String, String>?) {
        val metadata = extra?.let { mapOf(it) }
        listenerRef?.get()?.onDetectorError(this, Error(error))
        listenerRef?.get()?.onDetectorEvent(this, ActionStatus.ERROR, metadata)
        resetState()
    }

    fun reportDetection(extra: Pair<String, String>?) {
        // Vibration is on unless ShakeParams sets vibrate to false. Any other params type always
        // vibrates.
        val shouldVibrate: Boolean = (methodTypeData.params as? ShakeParams)?.vibrate ?: true
        if (shouldVibrate) {
            BaseDetector.vibrate()
        }

        listenerRef?.get()?.onDetectorDetected(this, FLAG_NONE)
        // Multiplies timer.elapsedTotal by 1000 and truncates, e.g. 2.3456 becomes 2345.
        val value = (timer.elapsedTotal * 1000).toLong()
        val metadata = mutableMapOf<String, String>(
            SHAKE_TIME_OFFSET_KEY to value.toString()
        )
        // An extra key equal to SHAKE_TIME_OFFSET_KEY would overwrite the time offset.
        if (extra != null) {
            metadata[extra.first] = extra.second
        }

        listenerRef?.get()?.onDetectorEvent(
            this, ActionStatus.DETECTED, metadata
        )

        // Deactivating before the reset unregisters the watch listener and stops both detectors,
        // so no further detection is reported.
        onDeactivated()
        resetState()
    }

    /**
     * Only String values are reported as errors; any other value is ignored.
     */
    override fun onEvent(detectorAlgorithm: SensorController, value: Any) {
        (value as? String)?.also {
            reportError(it, null)
        }
    }

    override fun onPrepared(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPrepared(this)
    }

    override fun onPlayed(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPlayed(this)
    }

    /**
     * tagData is not read: any tag update counts as a detection with no extra metadata.
     */
    override fun onTagsUpdated(detectorAlgorithm: SensorController, tagData: List<String>?) {
        reportDetection(null)
    }

    override val methodData: MethodTypeData get() =
        methodTypeData

    override fun onPaused(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPaused(this)
    }

    override fun onStopped(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorStopped(this)
    }

    /**
     * Only removes the watch listener; the watch and local detectors are not stopped here.
     */
    override fun onCompleted(detectorAlgorithm: SensorController) {
        AdSdkManager.appContext?.also { context ->
            Wearable.getMessageClient(context).removeListener(messageListener)
        }

        notifyListener()
    }
}
