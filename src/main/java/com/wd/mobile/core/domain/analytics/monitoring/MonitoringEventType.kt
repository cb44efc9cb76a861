/*
 * Monitoring event types, each with a fixed title string; only one exists.
 */
package com.wd.mobile.core.domain.analytics.monitoring

enum class MonitoringEventType(val title: String) {
    ADVERTISING_EVENT_TYPE("nb_initiateAudio")
}
