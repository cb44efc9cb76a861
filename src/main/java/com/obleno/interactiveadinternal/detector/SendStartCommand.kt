/*
 * Sends a start command on the "/start-detector" path with the detector's tag, language, overall
 * timeout and silence timeout.
 */
package com.obleno.interactiveadinternal.detector

import com.obleno.interactiveadinternal.messages.WearableMessageSpeechToWatch
import speech.SpeechDetector

class SendStartCommand(private val detector: SpeechDetector) {

    suspend fun invoke() {
        // With a null helper nothing is sent; unlike the other commands, this message fills every
        // setting, not just the tag.
        detector.helper?.let {
            // A null silenceMillis is sent as -1.
            val message = WearableMessageSpeechToWatch(
                message = detector.tag,
                language = detector.language,
                duration = detector.timeoutMillis,
                silenceTimeout = detector.silenceMillis ?: -1
            )
            it.sendMessage("/start-detector", null, message)
        }
    }
}
