/*
 * Declares a detector for an interactive ad and the listener it reports to. A detector holds its
 * listener only weakly, so the listener must be kept alive elsewhere, or the detector's events are
 * lost.
 */
package detection

import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.result.DetectionResult
import com.obleno.interactiveadinternal.status.ActionStatus
import java.lang.ref.WeakReference

/**
 * How an interactive ad listens for the user (shake, tap-tap, speech, in-app notification).
 */
interface Detector {
    /**
     * A weak reference, so the detector never keeps its listener alive. The reference or its
     * target may be null.
     */
    var listenerRef: WeakReference<DetectorListener>?
    val methodData: MethodTypeData
}

/**
 * Hears a detector: [onDetectorDetected] names the action to run (0, a keyword group or a button id).
 */
interface DetectorListener {
    /**
     * The index picks the action: 0, a keyword group or a button id, depending on how the detector
     * listens.
     */
    fun onDetectorDetected(detector: Detector, index: Int)

    fun onDetectorEvent(detector: Detector, status: ActionStatus, metadata: Map<String, Any>?)

    fun onDetectorResult(detector: Detector, result: DetectionResult, metadata: Map<String, Any>?)

    fun onDetectorError(detector: Detector, error: Error)

    fun onDetectorPrepared(detector: Detector)

    fun onDetectorPlayed(detector: Detector)

    fun onDetectorPaused(detector: Detector)

    fun onDetectorStopped(detector: Detector)

    fun onDetectorIdle(detector: Detector)

    fun onDetectorFinished(detector: Detector)
}
