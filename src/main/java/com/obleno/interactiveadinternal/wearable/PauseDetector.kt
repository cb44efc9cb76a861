/*
 * Sends a "/pause-detector" message carrying this detector's sourceName through helper; when
 * helper is null nothing is sent.
 */
package com.obleno.interactiveadinternal.wearable

import com.obleno.interactiveadinternal.messages.WearableMessageShakeToWatch
import shake.detector.WearableShakeDetector

/**
 * Pause shake detector from listening.
 */
internal suspend fun WearableShakeDetector.pauseDetector() {
    helper?.sendMessage(
        "/pause-detector",
        null,
        message = WearableMessageShakeToWatch(sourceName)
    )
}
