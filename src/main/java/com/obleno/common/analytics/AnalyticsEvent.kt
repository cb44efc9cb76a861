package com.obleno.common.analytics

/**
 * One analytics event of the ad SDK: its name, the area that sent it (e.g. "ADREP", "CYLALIX"), its level, its
 * parameters and the custom data the app attached to the ad request.
 */
data class AnalyticsEvent(
    val name: String,
    val type: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val customParams: Map<String, Any>? = null
)
