package com.obleno.common.analytics

/**
 * Collects the ad SDK's own analytics events (see app.analytics2.AnalyticsSink for tracking and flushing).
 */
interface AnalyticsCollector {
    /**
     * How important an event is.
     */
    enum class Level {
        DEBUG, INFO, ERROR
    }
}
