/*
 * Sends a named custom event with nullable attribute values to a monitoring backend.
 */
package com.wd.mobile.core.domain.analytics.monitoring

interface MonitoringService {
    fun recordCustomEvent(eventType : String, attributes: Map<String, Any?>)
}
