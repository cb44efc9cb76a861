/*
 * Sends a resume command, carrying only the detector's tag, on the "/resume-detector" path.
 */
package com.obleno.interactiveadinternal.detector

import com.obleno.interactiveadinternal.messages.WearableMessageSpeechToWatch
import speech.SpeechDetector

class SendResumeCommand(private val detector: SpeechDetector) {
    suspend fun invoke() {
        // With a null helper nothing is sent and the call simply returns.
        detector.helper?.let {
            val message = WearableMessageSpeechToWatch(detector.tag)
            it.sendMessage("/resume-detector", null, message)
        }
    }
}
