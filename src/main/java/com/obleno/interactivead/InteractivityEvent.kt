package com.obleno.interactivead

/**
 * Interactivity the app is told about (see app.interactive.InteractivityListener).
 */
enum class InteractivityEvent {
    /** The listener asked to extend the ad with its extension media. */
    EXTEND_AD
}
