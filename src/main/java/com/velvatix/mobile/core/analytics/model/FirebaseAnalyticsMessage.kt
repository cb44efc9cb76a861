/*
 * LISTEN_LIVE, the only constant, sends the event listen_live with parameter content_type set to
 * live_radio.
 */
package com.velvatix.mobile.core.analytics.model

/**
 * Events logged to Firebase Analytics: the event type, and one parameter (key and value).
 */
enum class FirebaseAnalyticsMessage(val type: String, val key: String, val value: String) {
    LISTEN_LIVE("listen_live", "content_type", "live_radio"),
}
