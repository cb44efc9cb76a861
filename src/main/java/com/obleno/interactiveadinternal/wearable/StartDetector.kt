package com.obleno.interactiveadinternal.wearable

import com.obleno.interactiveadinternal.messages.WearableMessageShakeToWatch
import shake.detector.WearableShakeDetector

/**
 * Start shake detector and listen for shake events.
 */
internal suspend fun WearableShakeDetector.startDetector() {
    // Nothing is sent when helper is null. The path selects the start action.
    helper?.sendMessage(
        "/start-detector",
        null,
        message = WearableMessageShakeToWatch(sourceName)
    )
}
