/*
 * Turns a method's detection id into the matching detector, passing the method data to each one;
 * any other id yields null.
 */
package detection

import app.inappnotification.InteractiveAdDialogController
import com.obleno.interactiveadinternal.loading.DetectionId
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import shake.ShakeDetectorSettings
import shake.detector.WearableShakeDetector
import speech.SpeechDetector
import tap.detect.TapTapDetector

class DetectorFactory {

    fun createDetector(method: MethodTypeData): Detector? {
        return when (method.id) {
            DetectionId.TAP_TAP -> TapTapDetector(method)
            // The shake detector gets settings from a builder with no options set.
            DetectionId.SHAKE -> WearableShakeDetector(method, ShakeDetectorSettings.Builder().build())
            DetectionId.SPEECH -> SpeechDetector(method)
            DetectionId.IN_APP_NOTIFICATION -> InteractiveAdDialogController(method)
            else -> null
        }
    }
}
