package com.obleno.interactiveadinternal.wearable

import com.obleno.interactiveadinternal.messages.WearableMessageShakeToWatch
import shake.detector.WearableShakeDetector

/**
 * Stop shake detector and stop listening for shake events.
 */
internal suspend fun WearableShakeDetector.stopDetector() {
    // Nothing is sent when helper is null. The path selects the stop action.
    helper?.sendMessage(
        "/stop-detector",
        null,
        message = WearableMessageShakeToWatch(sourceName)
    )
}
