/*
 * Models the ZC file as nested data classes in which every field has a default, so ZCConfig()
 * alone is a complete config: podcast on, RAD on, location off and no analytics level.
 */
package com.obleno.core.zc.model

/**
 * The SDK's remote configuration for one installation (the "ZC" file): general switches, the
 * config of each sub-module by module name, analytics, podcast and session settings.
 */
data class ZCConfig(
    val general: ZCConfigGeneral = ZCConfigGeneral(),
    val modules: Map<String, Any> = emptyMap(),
    val analytics: ZCConfigAnalytics = ZCConfigAnalytics(),
    val podcast: ZCConfigPodcast = ZCConfigPodcast(),
    val settings: ZCConfigSettings = ZCConfigSettings(),
) {
    /**
     * RAD settings sit under general, not at the top level, and this reads them from there.
     */
    fun getRadConfig(): ZCConfigRad = general.rad
}

data class ZCConfigGeneral(
    val location: ZCConfigLocation = ZCConfigLocation(),
    val motionActivity: ZCConfigMotionActivity = ZCConfigMotionActivity(),
    val threshold: Double? = null,
    val name: String? = null,
    val rad: ZCConfigRad = ZCConfigRad(),
)

data class ZCConfigLocation(val enabled: Boolean = false, val samples: Int = 0)

/** Podcast ad-data reporting: off when [disabled]; [settings] bound the stored and sent events. */
data class ZCConfigRad(val disabled: Boolean = false, @JvmField val settings: ZCConfigRadSettings = ZCConfigRadSettings())

data class ZCConfigRadSettings(
    @JvmField val eventLimit: Int = 100,
    @JvmField val retentionDays: Int = 7,
    @JvmField val syncIntervalSeconds: Int = 3600,
    @JvmField val headers: Map<String, Any> = emptyMap(),
)

/** The lowest level of SDK analytics events that are sent. */
data class ZCConfigAnalytics(val level: com.obleno.common.analytics.AnalyticsCollector.Level? = null)

/**
 * The only enabled flag in this file that defaults to true.
 */
data class ZCConfigPodcast(val enabled: Boolean = true)

/** How long an SDK session lasts (seconds) and how the HTTP user agent is built. */
data class ZCConfigSettings(val sessionLifetime: Int? = null, val userAgentMode: String? = null)
