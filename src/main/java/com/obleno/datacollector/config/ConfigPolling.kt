package com.obleno.datacollector.config

/**
 * Motion-activity polling: off unless the zero config turns it on; the intervals (seconds) apply inside and outside
 * ad breaks.
 */
data class ConfigPolling(
    val enabled: Boolean = false,
    val adBreakInterval: Double = 30.0,
    val uploadInterval: Double = 300.0
)
