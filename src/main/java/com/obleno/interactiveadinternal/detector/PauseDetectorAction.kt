/*
 * Forwards a pause request to the detector's recognizer from a suspending call.
 */
package com.obleno.interactiveadinternal.detector

import speech.SpeechDetector

class PauseDetectorAction(private val detector: SpeechDetector) {
    suspend fun invoke() {
        detector.recognizer.pause()
    }
}
