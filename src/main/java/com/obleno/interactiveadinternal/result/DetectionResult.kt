/*
 * Four end results; NO_SPEECH and ERROR are reported apart from NOT_DETECTED.
 */
package com.obleno.interactiveadinternal.result

/**
 * How a detection ended, as reported to the detector's listener.
 */
enum class DetectionResult {
    DETECTED,
    NOT_DETECTED,
    NO_SPEECH,
    ERROR
}
