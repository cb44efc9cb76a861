/*
 * Queues the event only while the registry is not paused, then hands it to every connector's onLog
 * whether paused or not.
 */
package com.obleno.commoninternal.analytics

import com.obleno.common.analytics.AnalyticsEvent
import analytics.AnalyticsRegistry

class LogEventLambda(private val registry: AnalyticsRegistry, private val event: AnalyticsEvent) {
    suspend operator fun invoke() {
        if (!registry.paused.get()) {
            registry.pendingEvents.add(event)
        }
        for (connector in registry.connectors)
            connector.onLog(event)
    }
}
