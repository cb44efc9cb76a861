/*
 * Has only two states; no constant stands for a negative end.
 */
package com.obleno.interactiveadinternal.detector

/**
 * Progress of a detection algorithm over its sample window.
 */
enum class AlgorithmState {
    INITIALIZED,
    DONE_TRUE
}
