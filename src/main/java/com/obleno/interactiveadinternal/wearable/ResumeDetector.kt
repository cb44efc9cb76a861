/*
 * Sends a "/resume-detector" message carrying this detector's sourceName through helper; when
 * helper is null nothing is sent.
 */
package com.obleno.interactiveadinternal.wearable

import com.obleno.interactiveadinternal.messages.WearableMessageShakeToWatch
import shake.detector.WearableShakeDetector

/**
 * Resume shake detector from listening.
 */
internal suspend fun WearableShakeDetector.resumeDetector() {
    helper?.sendMessage(
        "/resume-detector",
        null,
        message = WearableMessageShakeToWatch(sourceName)
    )
}
