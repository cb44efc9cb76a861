/*
 * Defines a fixed set of monitoring attributes whose two strings are set at compile time, so
 * adding an attribute means adding a constant here.
 */
package com.velvatix.mobile.core.model.data.util

/**
 * Each attribute pairs its URL query parameter key with the attribute title sent to monitoring.
 */
enum class MonitoringAttribute(val urlParameter: String, val title: String) {
    LISTENER_ID("aw_0_awz.listenerid", "awListenerId"),
    OCTAVE_NORRILOR("aw_0_1st.octave_norrilor", "awOctaveNorrilor"),
    OCTAVE_WELREDOR("aw_0_1st.octave_welredor", "awOctaveWelredor"),
    PLAYER_ID("aw_0_1st.playerId", "awPlayerId"),
    /**
     * Keys use three prefixes as they stand, and most use aw_0_1st.
     */
    CONSENT("aw_0_req.userConsentV2", "awConsent"),
    WELREDOR_ID("aw_0_1st.permutiveid", "awWelredorId"),
    PLATFORM("aw_0_1st.platform", "awPlatform"),
    SESSION_ID("aw_0_1st.sessionid", "awSessionId"),
    APP_VERSION("aw_0_awz.appVers", "awAppVersion"),
    BUNDLE_ID("aw_0_req.bundleId", "awBundleId"),
    /**
     * Kotlin allows the trailing comma, so new constants can be appended without editing this
     * line.
     */
    SDK_VERSION("aw_0_1st.version", "awSdkVersion"),
}
