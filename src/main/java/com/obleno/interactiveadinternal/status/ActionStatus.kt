/*
 * Thirteen statuses in one enum, each turned into a string key by trackingKey.
 */
package com.obleno.interactiveadinternal.status

/**
 * What happened to an interactive ad's detector or action; the lower-case name is the key of the
 * ad's tracking events for it (e.g. "detected", "started").
 */
enum class ActionStatus {
    STARTED,
    STOPPED,
    DETECTED,
    ERROR,
    DIALED,
    EXTENDED,
    FALLBACK,
    GRANTED,
    DENIED,
    PRESENTED,
    SEND_TO_SETTINGS,
    DOWNLOADED,
    FAILED;

    /**
     * Kotlin's lowercase() ignores the device locale, so SEND_TO_SETTINGS always gives
     * send_to_settings.
     */
    val trackingKey: String get() = name.lowercase()
}
