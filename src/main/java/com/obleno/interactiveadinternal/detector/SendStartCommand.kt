package com.obleno.interactiveadinternal.detector

import app.res.InteractivityManager
import com.obleno.interactiveadinternal.messages.WearableMessageSpeechToWatch
import speech.SpeechDetector

class SendStartCommand(private val detector: SpeechDetector) {

    suspend fun invoke() {
        // Nothing is sent when detector.helper is null.
        detector.helper?.let {
            // A null silenceMillis is sent as -1, and both flags are sent as 1 or 0. The debug
            // flag comes from the global config at send time.
            val message = WearableMessageSpeechToWatch(
                tag = detector.tag,
                language = detector.language,
                timeout = detector.timeoutMillis,
                silenceTimeout = detector.silenceMillis ?: -1,
                onDevice = if (detector.onDevice) 1 else 0,
                debug = if (InteractivityManager.config.debugEnabled) 1 else 0
            )
            it.sendMessage("/start-detector", null, message)
        }
    }
}
