/*
 * Forwards a stop request to the detector's recognizer from a suspending call.
 */
package com.obleno.interactiveadinternal.detector

import speech.SpeechDetector

class StopDetectorAction(private val detector: SpeechDetector) {
    suspend fun invoke() {
        detector.recognizer.stop()
    }
}
