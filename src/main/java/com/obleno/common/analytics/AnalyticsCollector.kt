/*
 * Single-method sink; Level is declared in order from DEBUG up to ERROR.
 */
package com.obleno.common.analytics

/** Takes the SDK's analytics events. */
interface AnalyticsCollector {
    enum class Level { DEBUG, INFO, WARNING, ERROR }

    fun log(event: AnalyticsEvent)
}
