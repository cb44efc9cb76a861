package com.obleno.common.analytics

/** One analytics event of the SDK: a name, the SDK area that sent it, a level, its parameters and the app's custom data. */
data class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    val type: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val customData: Map<String, Any>? = null,
    val timestamp: Long = System.currentTimeMillis()
)
