/*
 * Keeps at most one current detector for each of four kinds, so that activating a new one
 * displaces the old one. BaseDetector.updateDetection calls register on activation and unregister
 * on deactivation. Other BaseDetector types pass through both methods untouched.
 */
package detection

import androidx.annotation.VisibleForTesting
import app.inappnotification.InteractiveAdDialogController
import shake.detector.WearableShakeDetector
import speech.SpeechDetector
import tap.detect.TapTapDetector

object DetectorRegistry {
    @VisibleForTesting
    var shakeDetector: WearableShakeDetector? = null
    var notificationDetector: InteractiveAdDialogController? = null
    var speechDetector: SpeechDetector? = null
    var tapDetector: TapTapDetector? = null

    /**
     * Drops all four references without finishing any of them.
     */
    @VisibleForTesting
    fun clearAll() {
        shakeDetector = null
        notificationDetector = null
        speechDetector = null
        tapDetector = null
    }

    /**
     * A slot is cleared only if it still holds an equal detector, so a late unregister from a
     * replaced detector leaves its successor in place.
     */
    fun unregister(detector: BaseDetector) {
        when (detector) {
            is WearableShakeDetector -> if (shakeDetector == detector) shakeDetector = null
            is InteractiveAdDialogController -> if (notificationDetector == detector) notificationDetector = null
            is SpeechDetector -> if (speechDetector == detector) speechDetector = null
            is TapTapDetector -> if (tapDetector == detector) tapDetector = null
        }
    }

    fun register(detector: BaseDetector) {
        when (detector) {
            is WearableShakeDetector -> {
                // The previous detector is finished before the slot is reassigned; registering the
                // same detector again does nothing.
                if (shakeDetector != detector) {
                    shakeDetector?.finish()
                    shakeDetector?.notifyListener()
                    shakeDetector = detector
                }
            }

            is InteractiveAdDialogController -> {
                if (notificationDetector != detector) {
                    notificationDetector?.finish()
                    notificationDetector?.notifyListener()
                    notificationDetector = detector
                }
            }

            is SpeechDetector -> {
                if (speechDetector != detector) {
                    speechDetector?.finish()
                    speechDetector?.notifyListener()
                    speechDetector = detector
                }
            }

            is TapTapDetector -> {
                if (tapDetector != detector) {
                    tapDetector?.finish()
                    tapDetector?.notifyListener()
                    tapDetector = detector
                }
            }

            else -> Unit
        }
    }
}
