package com.obleno.common.analytics

/**
 * One analytics event of the SDK: its [type] (the event name, e.g. "ad-manager-pause-no-prepare"),
 * the SDK area that sent it ([eventClass], e.g. "ADREN"), a level, its parameters and the app's
 * custom data.
 */
data class AnalyticsEvent @JvmOverloads constructor(
    val type: String,
    val eventClass: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val customData: Map<String, Any>? = null,
    val timestamp: Long = System.currentTimeMillis()
)
