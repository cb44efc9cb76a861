/*
 * Five outcomes per recogniser, with NO_SPEECH and ERROR kept apart from NEGATIVE_OUTCOME.
 */
package com.obleno.interactiveadinternal.detector

/**
 * What one recogniser (the phone's or the watch's) made of the speech so far.
 */
enum class DetectionOutcome {
    NOT_FINISHED,
    POSITIVE_OUTCOME,
    NEGATIVE_OUTCOME,
    NO_SPEECH,
    ERROR
}
