/*
 * Holds STOP and PAUSE only; stopping and pausing are kept as separate values.
 */
package com.velvatix.mobile.core.audio.model

/**
 * Only these two idle behaviours exist; callers must handle both.
 */
enum class IdleState {
    STOP,
    PAUSE
}
