/*
 * Forwards a start request to the detector's recognizer from a suspending call.
 */
package com.obleno.interactiveadinternal.detector

import speech.SpeechDetector

class StartDetectorAction(private val detector: SpeechDetector) {

    suspend fun invoke() {
        detector.recognizer.start()
    }
}
